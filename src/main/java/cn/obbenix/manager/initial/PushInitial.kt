/*
 * App Startup initializer that sets up push in Dependency's constructor. It chains registration of
 * the Umeng, Xiaomi, Meizu, OPPO, Huawei and vivo channels on PushManager using the companion
 * constants. It then installs two callbacks. A click callback turns the notification extras into a
 * StartPageUtils.start call, and a receive callback only logs the extras.
 */
package cn.obbenix.manager.initial

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import cn.obbenix.manager.BuildConfig
import cn.obbenix.manager.utils.StartPageUtils
import cn.obbenix.push.PushManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenletor.core.utils.JLog

class PushInitial : Initializer<PushInitial.Dependency> {
    override fun create(context: Context): Dependency {
        JLog.i("-------> 初始化推送")
        return Dependency(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = arrayListOf()

    class Dependency(context: Context) {

        init {
            // Precondition: context must be an Application, or this cast throws.
            PushManager.init(context as Application).debugEnable(BuildConfig.DEBUG)
                //um推送
                .registerUm(UM_APP_KEY, UM_MESSAGE_SECRET)
                //xm推送
                .registerMi(XM_APP_ID, XM_APP_KEY)
                //mz推送
                .registerMeizu(MZ_APP_ID, MZ_APP_KEY)
                //oppo推送
                .registerOppo(OPPO_APP_KEY, OPPO_APP_SECRET)
                //hw推送
                .registerHuaWei(HW_APP_ID)
                //vivo推送
                .registerVivo()
                //点击回调
                .onNotifyClick { ctx, extra ->
                    val routerType = extra["routerType"]?.toIntOrNull()
                    // Example: routerType "1" with router "x.Y" starts type 1 at "x.Y". A missing
                    // or non-numeric routerType falls back to type 2 and MainActivity, ignoring
                    // router. A missing "params" becomes the text "null", which Gson parses to
                    // null.
                    StartPageUtils.start(routerType ?: 2,if (routerType != null)
                        extra["router"]?: "cn.obbenix.app.ui.module.main.MainActivity" else "cn.obbenix.app.ui.module.main.MainActivity",
                        Gson().fromJson(extra["params"].toString(), object : TypeToken<Map<String, String>>() {}.type), ctx)
                }
                //接收回调
                .onNotifyReceive { _, extra ->
                    JLog.d("收到推送：$extra")
                }
        }

        companion object {
            const val UM_APP_KEY = "UM_APP_KEY_PLACEHOLDER"
            const val UM_MESSAGE_SECRET = "UM_MESSAGE_SECRET_PLACEHOLDER"


            const val XM_APP_ID = "XM_APP_ID_PLACEHOLDER"
            const val XM_APP_KEY = "XM_APP_KEY_PLACEHOLDER"

            const val MZ_APP_ID = "MZ_APP_ID_PLACEHOLDER"
            const val MZ_APP_KEY = "MZ_APP_KEY_PLACEHOLDER"

            const val OPPO_APP_KEY = "OPPO_APP_KEY_PLACEHOLDER"
            const val OPPO_APP_SECRET = "OPPO_APP_SECRET_PLACEHOLDER"

            const val HW_APP_ID = "HW_APP_ID_PLACEHOLDER"
        }
    }
}
