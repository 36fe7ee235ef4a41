/*
 * Shows the result screen after adding labour: getLayout supplies the layout, and initView wires
 * the WeChat button to open a mini program page through PayService.
 */
package cn.obbenix.labour.ui

import android.os.Bundle
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.labour.R
import cn.obbenix.labour.databinding.ActivityAddLabourResultBinding
import cn.obbenix.pay_services.PayService
import cn.obbenix.services.ServiceLocator
import com.zenletor.core.ext.throttleClicks

class AddLabourResultActivity : BaseDbActivity<ActivityAddLabourResultBinding>() {

    val payService: PayService? by lazy {
        ServiceLocator.getInstance().getService(PayService::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val binding = getBinding()
        if (binding != null) {
            // When payService is null, the safe call means the click does nothing.
            binding.addWechatTv.throttleClicks {
                payService?.toMiniProgramPay("gh_placeholder_id", "enterprise/index?path=customerManager", this)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_add_labour_result
    }
}
