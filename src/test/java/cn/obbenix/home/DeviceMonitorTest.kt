package cn.obbenix.home

import android.view.KeyEvent
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.home.ui.MainActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The device monitor runs while the home screen shows. A class of its own: TheRouter keeps the one
 * monitor for the JVM, and another test's home screen, never finished, leaves it running in that
 * test's Application.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceMonitorTest {

    @Test
    fun deviceMonitorRunsWhileTheHomeScreenShows() {
        signedInWithTwoIdentities()
        var shown = AppHost.start(AppHost.launcherIntent(), Duration.ofMillis(100))
        ShadowDialog.getLatestDialog()?.findViewById<View>(cn.obbenix.resources.R.id.tvAgree)?.performClick()
        AppHost.waitFor { shown = AppHost.follow(shown, Duration.ofMillis(100)); shown is MainActivity }
        assertTrue(shown.toString(), shown is MainActivity)
        val monitors = { shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.count { it.broadcastReceiver.javaClass.name.startsWith("devicemonitor.") } }
        assertEquals(1, monitors())
        // Back leaves the app: the home screen finishes, and the system then destroys it.
        shown.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(shown.isFinishing)
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(shown); callActivityOnStop(shown); callActivityOnDestroy(shown) }
        assertEquals(0, monitors())
    }
}
