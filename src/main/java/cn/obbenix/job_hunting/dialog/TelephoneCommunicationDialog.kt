/*
 * Shows a dialog of numbered call tips and acts on the effects that WorkerCardViewModel emits.
 * initView binds the view model's state and effect flows to render and handlerEffect, wires cancel
 * to dismiss, and fills the tips with the logged-in phone number masked. The formDetails argument
 * decides whether two or three tips appear. A Dial effect opens the system dialer, and Dismiss and
 * Dial both clear the loading indicator.
 */
package cn.obbenix.job_hunting.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState
import cn.obbenix.job_hunting.databinding.DialogTelephoneCommunicationBinding
import cn.obbenix.job_hunting.viewmodel.WorkerCardViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bindFlowAction
import cn.obbenix.ui.abs.DbDialogFragment
import ext.mask
import ext.onSingleClick
import ext.showToast
import service.PendingService

class TelephoneCommunicationDialog : DbDialogFragment<DialogTelephoneCommunicationBinding>() {

    override var gravity: Int = 17

    /**
     * The ids and flags are read from the fragment arguments only on first access, so they are
     * null when the arguments or the key are missing.
     */
    private val jobId: String? by lazy { arguments?.getString("jobId") }
    private val contactedId: String? by lazy { arguments?.getString("contactedId") }
    /**
     * Defaults to false when the key is absent but is null when there are no arguments, and the
     * check in initView treats both the same way.
     */
    val formDetails: Boolean? by lazy { arguments?.getBoolean("formDetails", false) }
    private val huntCardId: String? by lazy { arguments?.getString("huntCardId") }
    private val phoneInfoService: PendingService? by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }

    override val layout: Int
        get() = R.layout.dialog_telephone_communication
    private val viewModel : WorkerCardViewModel by viewModels()
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // From here on, every state goes to render and every effect goes to handlerEffect for this
        // fragment.
        viewModel.bindFlowAction(this, this::render, this::handlerEffect)
        binding.btnCancel.onSingleClick {
            this.dismiss()
        }
        binding.btnConfirm.onSingleClick { }
        binding.tvTip1.text = "1.请使用当前登录账号的手机号${phoneInfoService?.getPhone().mask(1, 2)}进行呼叫，否则将无法接通。"
        // Only an explicit true shows the third tip, while false or null hides it and moves the
        // privacy-number text into the second tip.
        if (formDetails == true) {
            binding.tvTip2.text = "2.请确保已知悉任务及报价详情。"
            binding.tvTip3.text =
                "3.为了保护你的个人隐私安全，推荐使用云工坊隐私号码加密呼出（该号码限时有效，请尽快联系对方）。"
            binding.tvTip3.visibility = View.VISIBLE
        } else {
            binding.tvTip3.visibility = View.GONE
            binding.tvTip2.text = "2.为了保护你的个人隐私安全，推荐使用云工坊隐私号码加密呼出（该号码限时有效，请尽快联系对方）。"
        }
    }

    private fun render(state: WorkerCardState){

    }

    private fun handlerEffect(effect: WorkerCardEffect){
        when(effect){
            is WorkerCardEffect.Dismiss ->{
                this.dismissLoading()
            }
            is WorkerCardEffect.Dial ->{
                this.dismissLoading()
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel: ${effect.phone}")
                )
                // The new-task flag starts the dialer in its own task, apart from this app's back
                // stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            is WorkerCardEffect.ShowMessage ->{
                binding.root.showToast(effect.message)
            }
            is WorkerCardEffect.RequireLogin ->{
                toLogin()
            }
        }
    }
}
