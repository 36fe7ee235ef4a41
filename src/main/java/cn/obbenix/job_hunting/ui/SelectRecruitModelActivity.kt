/*
 * Lets the user choose between two recruit-publishing flows and opens the chosen one only once
 * real-name verification is confirmed. Each box stores its route key in targetPage. It then either
 * navigates straight away, when the service reports the user as verified, or shows a prompt that
 * opens the auth screen carrying that key. An "authSuccess" event later reruns navigation from the
 * stored targetPage, and a "finishPlatformPublish" event closes this screen. The formFindJob flag
 * from the launching intent is passed on to whichever publish screen opens.
 */
package cn.obbenix.job_hunting.ui

import android.os.Bundle
import cn.obbenix.user_services.services.UserManagerService as PendingService
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.databinding.ActivitySelectRecruitModelBinding
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.dialogs.showCommDialog
import com.zenletor.core.ext.click
import eventbus.AppEventBus

internal class SelectRecruitModelActivity : BaseDbActivity<ActivitySelectRecruitModelBinding>() {

    /**
     * The safe-call checks below treat a null service as unverified, so the real-name dialog is
     * shown instead of navigating.
     */
    private val modelService by lazy {

        ServiceLocator.getInstance().getService(PendingService::class.java)
    }

    /**
     * Reads false when the launching intent carries no such extra.
     */
    val formFindJob by lazy {
        intent.getBooleanExtra("formFindJob", false)
    }

    // Publish page picked by the user, opened once real-name auth is confirmed
    var targetPage = ""

    override fun initView(savedInstanceState: Bundle?) {

        binding.run {

            quickFillRecruitBox.click {
                targetPage = "toPublishRecruit"
                if (modelService?.isVerified() == true) {
                    navigateToTarget()
                    return@click
                }
                showRealNameDialog(targetPage)
            }

            platformGenerationBox.click {
                targetPage = "toPlatformPublish"
                if (modelService?.isVerified() == true) {
                    navigateToTarget()
                    return@click
                }
                showRealNameDialog(targetPage)
            }
        }
        AppEventBus.get<Boolean>("finishPlatformPublish").observe(this) {
            onFinishPlatformPublish(it)
        }

        AppEventBus.get<Boolean>("authSuccess").observe(this) {
            onAuthSuccess(it)
        }
    }

    /**
     * Any targetPage other than "toPlatformPublish" selects the publish recruit route, so an auth
     * success arriving before either box is tapped still opens that page.
     */
    fun navigateToTarget() {
        ServiceLocator.getInstance().navigate(
            if (targetPage == "toPlatformPublish") "/job_hunting/PlatformPublishActivity"
            else "/job_hunting/publishRecruit",
            this
        ) {
            it.withBoolean("formFindJob", formFindJob)
        }
    }

    private fun onFinishPlatformPublish(it: Boolean?) {
        finish()
    }

    /**
     * Relies on targetPage still holding the box tapped before auth, since the event value itself
     * is ignored.
     */
    private fun onAuthSuccess(it: Boolean?) {
        navigateToTarget()
    }

    override fun getLayout(): Int = R.layout.activity_select_recruit_model

    fun showRealNameDialog(targetPage: String) {
        showCommDialog {
            title("温馨提示")
            content("您还没进行实名认证～")
            negativeButton("取消")
            // Only the positive button has an action; it forwards the chosen route key under "KEY"
            // to the auth screen.
            positiveButton("去实名") {
                ServiceLocator.getInstance()
                    .navigate("/login/AuthActivity", this@SelectRecruitModelActivity) {
                        it.withString("KEY", targetPage)
                    }

            }
        }
    }
}
