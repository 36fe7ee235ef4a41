package labour

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.obbenix.labour.dialog.RewardWithdrawCashDialog
import cn.obbenix.labour.ui.fragment.FindLabourFragment
import cn.obbenix.labour_services.LabourComponentInitService

/** The labour module's service, as a/ServiceProvider__TheRouter__68113246 hands it out. */
object LabourComponentInitProvider {
    fun provideLabourComponentInitService(): LabourComponentInitService = LabourComponentInitServiceImpl()
}

class LabourComponentInitServiceImpl : LabourComponentInitService {
    /** The reward withdrawal over [content], for the reward and agreement orders that [path] names in its query. */
    override fun showWithdrawAuthDialog(content: Context, path: String) {
        val uri = Uri.parse(path)
        RewardWithdrawCashDialog().apply {
            arguments = bundleOf(*arrayOf("rewardTotalAmount", "rewardOrderId", "agreementOrderId").map { it to uri.getQueryParameter(it) }.toTypedArray())
        }.show(content as FragmentActivity)
    }

    override fun getFindLabourFragment(): Fragment = FindLabourFragment()
}
