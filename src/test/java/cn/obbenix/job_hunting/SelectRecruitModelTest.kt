package cn.obbenix.job_hunting

import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.resources.R as ResR
import host.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Choose how to publish: without real-name verification either way asks for it first. */
@RunWith(RobolectricTestRunner::class)
class SelectRecruitModelTest {

    @Test
    fun unverifiedUserIsAskedToVerify() {
        // No saved session: the session object outlives the app between tests in one sandbox.
        UserManager.clear()
        AppHost.useStandInBackend()
        val activity = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.SelectRecruitModelActivity"))
        activity.findViewById<View>(R.id.platformGenerationBox)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(ResR.id.tvDescription)?.text.toString().contains("实名认证"))
    }
}
