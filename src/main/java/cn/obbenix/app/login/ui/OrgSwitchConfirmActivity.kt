package cn.obbenix.app.login.ui

import activity.ActivityStack
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import cn.obbenix.ui.dialogs.showCommDialog
import com.gyf.immersionbar.ImmersionBar

class OrgSwitchConfirmActivity : AppCompatActivity() {

    /**
     * The buttons, dismiss listener and back press can all fire for one dialog; only the first
     * call sends a result.
     */
    private var handled = false
    private var resultReceiver: ResultReceiver? = null

    private fun makeWindowOpaque() {
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Hidden Activity API that turns a translucent window opaque
        runCatching {
            Activity::class.java.getDeclaredMethod("convertFromTranslucent").apply {
                isAccessible = true
            }.invoke(this)
        }
    }

    private fun finishWithResult(confirmed: Boolean) {
        if (handled) {
            return
        }
        handled = true
        // Other activities are finished only when some exist. The window is made opaque first so
        // they do not show through while closing.
        if (confirmed && ActivityStack.instance.getActivities().size > 1) {
            makeWindowOpaque()
            ActivityStack.instance.finishAllExcept(OrgSwitchConfirmActivity::class.java)
        }
        // With no receiver in the intent, no result is delivered.
        resultReceiver?.send(if (confirmed) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        finish()
        if (confirmed) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultReceiver = intent.getParcelableExtra("org_switch_confirm_receiver")
        runCatching {
            ImmersionBar
                .with(this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarColor(android.R.color.transparent)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .navigationBarDarkIcon(true)
                .init()
        }
        showCommDialog {
            title("确定要切换组织吗？")
            content("您将要访问页面的所属组织与当前所选组织不一致，需切换组织后才能继续；切换后，当前页面数据将不再展示")
            negativeButton("暂不切换") {
                finishWithResult(false)
            }
            positiveButton("确定切换") {
                finishWithResult(true)
            }
            // Also runs after a button press, but handled makes that a no-op.
            setOnDismissListener {
                finishWithResult(false)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Sends the cancel result before the default back handling finishes the activity.
        finishWithResult(false)
        super.onBackPressed()
    }

    companion object
}
