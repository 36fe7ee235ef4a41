/*
 * Bound service that takes Messenger messages and acts on the top activity, chosen by a string
 * type. Each message carries the type and an options Serializable in its data Bundle. The handler
 * runs on the looper of the thread that creates the service.
 */
package cn.obbenix.manager.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import cn.obbenix.manager.ui.module.login.LoginActivity
import activity.ActivityStack
import cn.obbenix.services.ServiceLocator

class AppletsService : Service() {
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val messenger = msg.replyTo
            val bundle = msg.data
            val type = bundle.getString("type")
            val params = bundle.getSerializable("options")
            // An options value that is missing or not a Map leaves paramsMap null, so toNativeWeb
            // does nothing.
            val paramsMap = params as? Map<String,Any?>
            when(type){
                "logout"->{
                    // Does nothing when the activity stack is empty; unknown types fall through
                    // the when silently.
                    ActivityStack.instance.getTopActivity()?.let {
                        LoginActivity.start(it)
                    }
                }

                "toNativeWeb"->{
                    (paramsMap?.get("url") as? String)?.let {
                        ActivityStack.instance.getTopActivity()?.let { top ->
                            ServiceLocator.getInstance().navigate("/webview/web", top) { n -> n.withString("url", it) }
                        }
                    }
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        // Every bind hands out the binder of a new Messenger over the same handler.
        return Messenger(mHandler).binder
    }
}
