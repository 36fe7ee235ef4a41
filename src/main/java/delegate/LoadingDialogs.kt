package delegate

import androidx.fragment.app.FragmentActivity
import com.kingja.loadsir.core.LoadService
import com.zenletor.core.widget.LoadingDialog

/**
 * A screen's loading: its LoadSir page status, where it has one, and the loading dialog, shown over
 * the screen with a text and found again by its tag to hide it.
 */
interface LoadingDialogs {
    fun getLoadService(): LoadService<Any>?

    fun showLoading(txt: CharSequence?) {
        (this as? FragmentActivity)?.let { LoadingDialog.newInstance().setMessage(txt).show(it) }
    }

    fun hideLoading() {
        val activity = this as? FragmentActivity ?: return
        (activity.supportFragmentManager.findFragmentByTag(activity.javaClass.simpleName + LoadingDialog::class.java.simpleName) as? LoadingDialog)?.dismiss()
    }
}
