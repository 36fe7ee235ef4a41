/*
 * Confirms a submitted labour application and offers follow-up actions: contacting the boss
 * through OrderManagerViewModel, opening the enterprise mini program, calling the hotline, or
 * jumping to the order detail. initView subscribes to the view model's side effects first, so
 * loading and toast effects from contactBoss are handled. Closing the screen always posts
 * labourApplySuccess through the overridden finish.
 */
package cn.obbenix.labour.ui

import android.os.Bundle
import androidx.activity.viewModels
import eventbus.AppEventBus
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.labour.R
import cn.obbenix.labour.databinding.ActivityApplySuccessBinding
import cn.obbenix.labour.models.OrderManagerViewModel
import cn.obbenix.pay_services.PayService
import cn.obbenix.services.ServiceLocator
import org.orbitmvi.orbit.viewmodel.observe
import cn.obbenix.ui.dialogs.TellPhoneDialog
import contract.Effect
import cn.obbenix.ui.ext.textSpan
import com.zenletor.core.ext.color
import com.zenletor.core.ext.throttleClicks
import utils.ToastUtils
import java.util.UUID

class ApplySuccessActivity : BaseDbActivity<ActivityApplySuccessBinding>() {

    private val payService: PayService? by lazy {
        ServiceLocator.getInstance().getService(PayService::class.java)
    }

    private val showWxShare by lazy { intent.getBooleanExtra("showWxShare", false) }

    val orderManagerViewModel: OrderManagerViewModel by viewModels()

    /**
     * labourId is null when the launch intent has no id, and it is passed as is to contactBoss and
     * to the detail route.
     */
    private val labourId by lazy { intent.getStringExtra("id") }

    private val layoutId = R.layout.activity_apply_success

    /**
     * Maps view-model side effects onto the UI; a ShowError with a null message shows an empty
     * toast, and any other Effect type is ignored.
     */
    fun handlerEffect(effect: Effect) {
        if (effect is Effect.ShowLoading) {
            showLoading()
        } else if (effect is Effect.HideLoading) {
            hideLoading()
        } else if (effect is Effect.ShowToast) {
            ToastUtils.show(this, effect.message)
        } else if (effect is Effect.ShowError) {
            ToastUtils.show(this, effect.message ?: "")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The subscription is made before the click listeners below are attached, so effects from
        // contactBoss reach handlerEffect.
        orderManagerViewModel.observe(this, sideEffect = ::handlerEffect)
        val binding = getBinding()
        if (binding != null) {
            binding.titleBar.leftView.throttleClicks {
                finish()
            }
            binding.bottomTipsTv.textSpan {
                append("如有任何疑问请联系示例平台交付人员，示例平台客服热线\n")
                appendColor("400-000-0000", color(cn.obbenix.resources.R.color.text_08a86d))
            }
            binding.bottomTipsTv.throttleClicks {
                TellPhoneDialog.newInstance("400 000 0000").show(getContext(), "TellPhoneDialog" + UUID.randomUUID())
            }
            binding.contactBossTv.throttleClicks {
                orderManagerViewModel.contactBoss(labourId)
            }
            binding.addWechatLayout.throttleClicks {
                payService?.toMiniProgramPay("gh_placeholder_id", "enterprise/index", this)
            }
            binding.lookMineOrderTv.throttleClicks {
                // finishLaborDetail is posted first; then LabourDetailActivity opens for the same
                // labourId with from set to WORKER_JOB_ORDER, and finish here also posts
                // labourApplySuccess.
                AppEventBus.get<Boolean>("finishLaborDetail").post(true)
                ServiceLocator.getInstance().navigate("/labour/LabourDetailActivity", binding.root.context) {
                    it.withString("id", labourId)
                    it.withString("from", "WORKER_JOB_ORDER")
                }
                finish()
            }
        }
    }

    override fun finish() {
        AppEventBus.get<Boolean>("labourApplySuccess").post(true)
        super.finish()
    }

    override fun getLayout(): Int {
        return layoutId
    }
}
