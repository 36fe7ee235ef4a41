package cn.obbenix.labour

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.StandInBackend
import cn.obbenix.ui.dialogs.TellPhoneDialog
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import cn.obbenix.resources.R as ResR

/** After applying for a labour offer: calling its boss, and leaving for the order. */
@RunWith(RobolectricTestRunner::class)
class FindLabourTest {

    @Test
    fun applySuccessContactsBoss() {
        AppHost.useStandInBackend()
        StandInBackend.collection("users").add(mutableMapOf("id" to 9L, "personId" to 90L, "phoneNumber" to "13800000009"))
        StandInBackend.collection("labours").add(mutableMapOf("id" to 3L, "personId" to 90L))
        val activity = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.labour.ui.ApplySuccessActivity").putExtra("id", "3")) as FragmentActivity
        activity.findViewById<TextView>(R.id.contactBossTv)!!.performClick()
        var dialog: TellPhoneDialog? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<TellPhoneDialog>().firstOrNull()
            if (dialog?.view != null) break
            Thread.sleep(50)
        }
        assertEquals("呼叫 13800000009", dialog!!.requireView().findViewById<TextView>(ResR.id.phoneNumberTv)!!.text.toString())
        activity.findViewById<TextView>(R.id.lookMineOrderTv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
