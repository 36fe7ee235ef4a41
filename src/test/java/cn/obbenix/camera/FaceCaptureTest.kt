package cn.obbenix.camera

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.obbenix.camera.camera.CameraActivity
import cn.obbenix.camera.camera.FaceDetectExpActivity
import cn.obbenix.camera.camera.FaceLivenessExpActivity
import cn.obbenix.facelib_services.FaceExpHelperService
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.services.ServiceLocator
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Face capture through the face provider a/ names: the face page, then the asking page gets the crop. */
@RunWith(RobolectricTestRunner::class)
class FaceCaptureTest {

    private fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

    @Test
    fun faceCropReachesTheAskingPage() {
        AppHost.useStandInBackend()
        UserManager.setToken("t1")
        UserManager.save(User(id = 1L))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = AppHost.start(Intent().setClassName(app, MainActivity::class.java.name))

        ServiceLocator.getInstance().getService(FaceExpHelperService::class.java)!!.startCollect(main)
        val face = AppHost.follow(main, Duration.ofMillis(300))
        assertTrue(face is FaceDetectExpActivity || face is FaceLivenessExpActivity)
        // The face SDK's stand-in sees no face; after its timeout the page falls back to the app's camera.
        val camera = AppHost.follow(face, Duration.ofSeconds(16))
        assertTrue(camera is CameraActivity)
        camera.window.decorView.withText("拍照")!!.performClick()
        assertEquals(main, AppHost.follow(camera, Duration.ofMillis(300)))
        val answer = shadowOf(face).resultIntent
        assertEquals(2, answer.getIntExtra("mode", 0))
        assertTrue(File(answer.getStringExtra("cropPath")!!).length() > 0)
    }
}
