/*
 * App Startup initializer that calls AppletsUtils.initialize in Dependency's constructor. Until it
 * has run, startUniApp returns early without launching.
 */
package cn.obbenix.manager.initial

import android.content.Context
import androidx.startup.Initializer
import cn.obbenix.applets.module.AppletsUtils
import com.zenletor.core.utils.JLog

class UniAppInitial : Initializer<UniAppInitial.Dependency> {

    override fun create(context: Context): Dependency {
        JLog.i("-------> 初始化UniApp")
        return Dependency(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = arrayListOf()

    class Dependency(context: Context) {

        init {
            AppletsUtils.initialize(context)
        }

        companion object {
            /**
             * Not run by create. Module registration is a separate step that callers invoke
             * through this companion.
             */
            fun registerModule() {
                AppletsUtils.registerModule()
            }
        }
    }
}
