/*
 * Handles a push notification click. The JSON body from the intent's "body" extra is parsed on the
 * UI thread into a UMessage. Its extras go to the handler set in PushRegistry.onMessage, and the
 * activity then finishes. A null or empty body is skipped.
 */
package cn.obbenix.push

import android.content.Intent
import android.util.Log
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage
import messaging.PushRegistry
import org.json.JSONObject

class PushActivity : UmengNotifyClickActivity() {

    override fun onMessage(intent: Intent) {
        super.onMessage(intent)
        val body = intent.getStringExtra("body")
        if (!body.isNullOrEmpty()) {
            runOnUiThread {
                dispatchMessage(body, this)
            }
        }
    }

    companion object {
        @Suppress("TooGenericExceptionCaught")
        private fun dispatchMessage(body: String, activity: PushActivity) {
            // A parse or handler exception is only logged. In that case finish is never reached,
            // so the activity stays open.
            try {
                val msg = UMessage(JSONObject(body))
                PushRegistry.onMessage?.invoke(activity, msg.extra)
                activity.finish()
            } catch (e: Exception) {
                Log.e(PushActivity::class.java.simpleName, "onMessage: $e")
            }
        }
    }
}
