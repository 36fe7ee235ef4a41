package cn.obbenix.manager.startup

import android.content.Context
import cn.obbenix.manager.BuildConfig
import com.rousetime.android_startup.AndroidStartup
import com.therouter.TheRouter
import com.zenletor.core.utils.JLog

/**
 * The app's log, first of the startups: the router's messages go to it, and debug builds keep the
 * router's detail.
 */
class XLogStartUp : AndroidStartup<Unit>() {

    override fun create(context: Context) {
        TheRouter.isDebug = BuildConfig.DEBUG
        TheRouter.logCat = { tag, msg -> JLog.d(tag, msg); Unit }
    }

    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = false
}
