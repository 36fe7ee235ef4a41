package cn.obbenix.manager.ui.module.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import backend.StandInBackend
import cn.obbenix.camera.camera.CameraActivity
import cn.obbenix.manager.R
import cn.obbenix.manager.model.pojo.AuthInfo
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.weights.NetWorkButton
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Real-name verification: face and ID card photos, the ID fields, then the back-end's verdict. */
@RunWith(RobolectricTestRunner::class)
class RealNameAuthTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Lets the main looper run while the app's calls to the back-end complete. */
    private fun until(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        fail("timed out")
    }

    private fun View.withText(text: String): View = if (this is TextView && this.text.toString() == text) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { runCatching { g.getChildAt(it).withText(text) }.getOrNull() } }
        ?: throw NoSuchElementException(text)

    private fun dialog(): View {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** Clicks as a user does, not twice within the app's click throttle. */
    private fun Activity.click(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        findViewById<View>(id)!!.performClick()
    }

    private fun Activity.input(row: Int, text: String) {
        click(row)
        dialog().findViewById<EditText>(R.id.etContent)!!.setText(text)
        dialog().findViewById<View>(R.id.tvCommit)!!.performClick()
    }

    /** Commits the details and reads the refusal the app shows. */
    private fun refusal(info: Activity): String {
        info.click(R.id.btnCommit)
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        return dialog().findViewById<TextView>(cn.obbenix.resources.R.id.tvDescription)!!.text.toString()
            .also { ShadowDialog.getLatestDialog().dismiss() }
    }

    /** Picks a date: today, or long-term when [longTerm]. */
    private fun Activity.date(row: Int, longTerm: Boolean) {
        click(row)
        dialog().findViewById<CheckBox>(R.id.checkBox)!!.isChecked = longTerm
        dialog().findViewById<View>(R.id.tvConfirm)!!.performClick()
    }

    private fun photo(auth: Activity, image: Int) {
        auth.click(image)
        if (image != R.id.ivFace) dialog().withText("拍摄").performClick()
        // The face SDK sees no face here; after its timeout the app falls back to its own camera.
        val camera = AppHost.follow(auth, Duration.ofSeconds(16))
        assertTrue(camera is CameraActivity)
        camera.window.decorView.withText("拍照").performClick()
        assertEquals(auth, AppHost.follow(camera, Duration.ofMillis(300)))
    }

    /** The photo is picked from the device's album, which holds one photo. */
    private fun albumPhoto(auth: Activity, image: Int) {
        val images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        auth.contentResolver.insert(images, android.content.ContentValues().apply {
            put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "card.jpg")
            put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        })
        // The photo's file, where the media store keeps it.
        val path = auth.contentResolver.query(images, arrayOf(android.provider.MediaStore.Images.Media.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        java.io.File(path).apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1, 2, 3))
        auth.click(image)
        dialog().withText("从手机相册选择").performClick()
        dialog()
        val album = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
        album.getChildAt(0).withText("card.jpg")
        album.performItemClick(album.getChildAt(0), 0, 0)
    }

    @Test
    fun photosAndIdFieldsReachTheBackEndsVerification() {
        AppHost.useStandInBackend()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ServiceLocator.getInstance().navigate("/login/AuthActivity", app) { it.withString("KEY_TYPE", "MINE") }
        val auth = AppHost.start(shadowOf(app).nextStartedActivity)
        assertTrue(auth is AuthActivity)

        listOf(R.id.ivFace, R.id.ivIdCardBack).forEach { photo(auth, it) }
        albumPhoto(auth, R.id.ivIdCardFront)
        until { auth.findViewById<NetWorkButton>(R.id.btnNext)!!.status == 1 }
        assertTrue(StandInBackend.collection("oss").any { (it["data"] as ByteArray).contentEquals(byteArrayOf(1, 2, 3)) })
        auth.click(R.id.btnNext)
        // No OCR engine reads the card here: the details page opens with the photos and no text read.
        val info = AppHost.follow(auth, Duration.ofSeconds(2))
        assertTrue(info is AuthInfoActivity)

        // The last character checks the first 17 (here it should be X).
        info.input(R.id.tvCardNumber, "110105194912310021")
        assertEquals("请输入正确的身份证号码", refusal(info))
        info.input(R.id.tvCardNumber, "11010519491231002X")
        info.input(R.id.tvUsername, "张三")
        info.click(R.id.tvUserSex)
        dialog().withText("男").performClick()
        info.date(R.id.tvUserBirthday, false)
        info.input(R.id.tvUserAddress, "北京市朝阳区")
        info.input(R.id.tvCardIssue, "北京市公安局朝阳分局")
        info.date(R.id.tvCardDate, false)
        info.date(R.id.tvCardEndDate, true)
        info.click(R.id.btnCommit)

        until { info.isFinishing }
        val record = StandInBackend.collection("realAuth").single()
        assertEquals("11010519491231002X", record["num"])
        assertEquals("张三", record["name"])
        assertTrue(auth.isFinishing)
    }

    @Test
    fun unsentPhotosAreRefused() {
        AppHost.useStandInBackend()
        val verified = StandInBackend.collection("realAuth").size
        val info = AppHost.start(Intent(app, AuthInfoActivity::class.java).putExtra("KEY_ANY",
            AuthInfo(name = "张三", sex = "男", address = "北京市", issue = "北京市公安局", startDate = "20200101", endDate = "长期")))
        info.input(R.id.tvCardNumber, "11010519491231002X")
        assertEquals("人脸照片未上传", refusal(info))
        assertEquals(verified, StandInBackend.collection("realAuth").size)
    }
}
