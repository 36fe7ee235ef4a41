package cn.obbenix.common

import activity.ActivityStack
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import backend.StandInBackend
import backend.UserRoutes
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.home.R
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.oss_services.OssEngineService
import cn.obbenix.services.ServiceLocator
import host.AppHost
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonServicesTest {

    private fun legalDialog(main: MainActivity): DialogFragment? {
        main.findViewById<android.view.View>(R.id.tabContactView)!!.performClick()
        repeat(40) {
            AppHost.follow(main, Duration.ofMillis(300))
            (main.supportFragmentManager.findFragmentByTag("法务文件") as? DialogFragment)?.takeIf { it.dialog?.isShowing == true }?.let { return it }
        }
        return null
    }

    private fun openHome() = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)) as MainActivity

    /** The home screen shows a legal notice the back-end asks for until the user agrees to it. */
    @Test
    fun legalNoticeShowsUntilAgreed() {
        StandInBackend.store.clear()
        signedInWithTwoIdentities()
        UserRoutes.legal.add(mutableMapOf("detailId" to "L1", "type" to "workbench", "url" to "http://127.0.0.1/legal.html"))
        // Recreated, the home screen drops the notice it could no longer confirm and asks again.
        legalDialog(openHome())!!.requireActivity().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val again = ActivityStack.instance.getTopActivity() as MainActivity
        AppHost.follow(again, Duration.ofMillis(300))
        assertNull(again.supportFragmentManager.findFragmentByTag("法务文件"))
        val dialog = legalDialog(again)!!
        // The dialog leaves its Activity once agreed, before the back-end's answer may have come.
        val home = dialog.requireActivity()
        dialog.dialog!!.findViewById<android.view.View>(R.id.btnConfirm)!!.performClick()
        repeat(20) { if (UserRoutes.agreed.isEmpty()) { AppHost.follow(home, Duration.ofMillis(300)); Thread.sleep(100) } }
        assertEquals("L1", UserRoutes.agreed.single()["detailId"])
        assertNull(legalDialog(openHome()))
    }

    /** An upload lands in the object store and answers its URL. */
    @Test
    fun ossUploadReturnsUrl() {
        StandInBackend.store.clear()
        AppHost.useStandInBackend()
        val file = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val url = runBlocking { ServiceLocator.getInstance().getService(OssEngineService::class.java)!!.uploadImage(file.path, "face") {} }
        val stored = StandInBackend.collection("oss").single()
        assertEquals(stored["url"], url)
        assertTrue((stored["objectKey"] as String).startsWith("face/") && url!!.endsWith(".png"))
    }
}
