package cn.obbenix.smart_robot

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.StandInBackend
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.smart_robot.ui.SmartRobotActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The assistant's floating entry on the home page, as the back-end allows it. */
@RunWith(RobolectricTestRunner::class)
class FloatingEntryTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The entry's window, over whichever page shows it. */
    private fun entry(): View? = WindowManagerGlobal.getInstance().windowViews.lastOrNull { it.isAttachedToWindow && it.findViewById<View>(R.id.ivLogo) != null }

    /** Taps the entry as a user would: a folded entry (its arrow showing) first opens out. */
    private fun tapEntry() {
        val view = entry()!!
        if (view.findViewById<View>(R.id.foldArrow)!!.visibility == View.VISIBLE) {
            view.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun consent(main: FragmentActivity) = main.supportFragmentManager.findFragmentByTag("agreePrivacy") as DialogFragment?

    @After
    fun signedOut() = UserManager.clear()

    @Test
    fun entryAsksConsentOnceThenOpensAssistant() {
        StandInBackend.store.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("assistantConfig").add(mutableMapOf("white" to true))
        UserManager.clear()
        UserManager.setToken("t51")
        UserManager.save(User(id = 51L, personId = 51L))
        // The first launch: agreeing to the privacy policy starts the app's modules, the assistant's entry among them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        var shown = AppHost.start(AppHost.launcherIntent(), Duration.ofMillis(100))
        ShadowDialog.getLatestDialog().findViewById<View>(cn.obbenix.resources.R.id.tvAgree)!!.performClick()
        val end = System.currentTimeMillis() + 15_000
        while (shown !is MainActivity && System.currentTimeMillis() < end) shown = AppHost.follow(shown, Duration.ofMillis(100))
        val main = shown as MainActivity
        waitFor { entry() != null }
        // The first time, a guide points at the entry until it is dismissed.
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.btn_known) != null } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_known)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        tapEntry()
        waitFor { consent(main)?.dialog?.isShowing == true }
        consent(main)!!.requireDialog().findViewById<View>(R.id.agree)!!.performClick()
        val assistant = AppHost.follow(main, Duration.ofSeconds(1))
        assertTrue(assistant is SmartRobotActivity)
        assertTrue(assistant.intent.getStringExtra("sourceClass")!!.isNotEmpty())
        assistant.finish()

        // Consent is asked once: the next tap opens the assistant at once.
        tapEntry()
        assertNull(consent(main)?.dialog?.takeIf { it.isShowing })
        val again = AppHost.follow(main, Duration.ofSeconds(1))
        assertTrue(again is SmartRobotActivity && again !== assistant)
        assertEquals(1, WindowManagerGlobal.getInstance().windowViews.count { it.isAttachedToWindow && it.findViewById<View>(R.id.ivLogo) != null })
    }
}
