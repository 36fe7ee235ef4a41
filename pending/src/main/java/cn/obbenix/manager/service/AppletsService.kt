package cn.obbenix.manager.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import cn.obbenix.manager.ui.module.common.web.WebActivity
import cn.obbenix.manager.ui.module.login.LoginActivity
import com.zenletor.core.common.AppManager

class AppletsService : Service() {
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val messenger = msg.replyTo
            val bundle = msg.data
            val type = bundle.getString("type")
            val params = bundle.getSerializable("options")
            val paramsMap = params as? HashMap<String,Any?>
            when(type){
                "logout"->{
                    AppManager.manager.topActivity?.let {
                        LoginActivity.start(it)
                    }
                }

                "toNativeWeb"->{
                    (paramsMap?.get("url") as? String)?.let {
                        AppManager.manager.topActivity?.let { top ->
                            WebActivity.openUrl(top, it)
                        }
                    }
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return Messenger(mHandler).binder
    }
}
