package cn.obbenix.facelib.proxy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import assist.AssistLogger
import cn.obbenix.camera.camera.FaceDetectExpActivity
import cn.obbenix.camera.camera.FaceLivenessExpActivity

/**
 * A web page's NorraVo face check, run in the main process: the face SDK's capture opens (with
 * action liveness when asked), and the face's crop path, or "" when none was taken, answers the
 * page's request.
 */
class NorraVoProxyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val page = if (intent.getBooleanExtra(OPEN_ACTION_LIVE, true)) FaceLivenessExpActivity::class.java else FaceDetectExpActivity::class.java
        startActivityForResult(Intent(this, page), REQUEST_FACE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val cropPath = data?.getStringExtra("cropPath")?.takeIf { resultCode == RESULT_OK }
        AssistLogger.onResult(intent.getStringExtra(REQUEST_ID).orEmpty(), cropPath.orEmpty())
        finish()
    }

    companion object {
        private const val REQUEST_ID = "requestId"
        private const val OPEN_ACTION_LIVE = "openActionLive"
        private const val OPEN_COLOR_LIVE = "openColorLive"
        private const val REQUEST_FACE = 160

        /** [openColorLive] is passed on; the face SDK's stand-in has no colour liveness. */
        @JvmStatic
        fun createIntent(context: Context, requestId: String, openActionLive: Boolean, openColorLive: Boolean): Intent =
            Intent(context, NorraVoProxyActivity::class.java)
                .putExtra(REQUEST_ID, requestId)
                .putExtra(OPEN_ACTION_LIVE, openActionLive)
                .putExtra(OPEN_COLOR_LIVE, openColorLive)
                .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    }
}
