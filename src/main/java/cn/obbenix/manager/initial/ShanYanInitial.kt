/*
 * App Startup initializer with no dependencies. Its Dependency constructor initializes the ShanYan
 * SDK through ShanYanUtils with the fixed app id.
 */
package cn.obbenix.manager.initial

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import cn.obbenix.startup.utils.ShanYanUtils
import com.zenletor.core.utils.JLog

class ShanYanInitial : Initializer<ShanYanInitial.Dependency> {

    override fun create(context: Context): Dependency {
        JLog.i("-------> 初始化闪验")
        return Dependency(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = arrayListOf()

    class Dependency(context: Context) {

        init {
            // The context must be an Application, or the cast throws.
            ShanYanUtils.initSdk(context as Application, SHANYAN_APP_ID)
        }

        companion object {
            const val SHANYAN_APP_ID = "SHANYAN_APP_ID_PLACEHOLDER"
        }
    }
}
