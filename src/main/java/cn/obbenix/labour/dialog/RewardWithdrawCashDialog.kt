/*
 * Shows a centred dialog where the user enters text and submits a reward withdrawal. An Orbit view
 * model handles the submit, and its side effects toggle loading, show toasts, or close the dialog
 * and open a notice. The amount and the two order ids come from the fragment arguments. The clear
 * icon is shown only while the input has text, kept in step by a TextWatcher.
 */
package cn.obbenix.labour.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import cn.obbenix.base.dialog.BaseDbDialogFragment
import cn.obbenix.labour.R
import cn.obbenix.labour.contract.RewardWithdrawCashContract.Effect
import cn.obbenix.labour.databinding.DialogRewardWithdrawCashBinding
import cn.obbenix.labour.models.RewardWithdrawCashViewModel
import org.orbitmvi.orbit.viewmodel.observe
import cn.obbenix.ui.dialogs.showCommDialog
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.ext.throttleClicks
import ext.toast

class RewardWithdrawCashDialog : BaseDbDialogFragment<DialogRewardWithdrawCashBinding>() {

    override fun getLayout(): Int = R.layout.dialog_reward_withdraw_cash

    /**
     * Gravity is set in the initializer, so it is already in place before the base class builds
     * the dialog window.
     */
    init { setGravity(Gravity.CENTER) }

    /**
     * Each argument is read lazily on first access and is null when the key is absent.
     */
    val totalAmount: String? by lazy { arguments?.getString("rewardTotalAmount") }
    val rewardOrderId: String? by lazy { arguments?.getString("rewardOrderId") }
    val agreementOrderId: String? by lazy { arguments?.getString("agreementOrderId") }

    val viewModel: RewardWithdrawCashViewModel by viewModels()

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Side effects are observed with this fragment as the lifecycle owner, so they are
        // delivered only while the dialog is alive.
        viewModel.observe(this, sideEffect = ::handlerEffect)
        with(binding) {
            closeLayout.throttleClicks { dismissAllowingStateLoss() }
            tvWithdrawTitle.text = "恭喜获得${totalAmount}元"
            inputEt.addTextChangedListener(ClearButtonWatcher(this))
            clearImage.throttleClicks { inputEt.setText("") }
            submitBtn.throttleClicks {
                // Null ids and null input fall back to empty strings, so the view model always
                // receives three non-null values.
                viewModel.submitWithdraw(rewardOrderId ?: "", agreementOrderId ?: "", inputEt.text?.toString() ?: "")
            }
        }
    }

    private fun handlerEffect(effect: Effect) {
        when (effect) {
            is Effect.ShowLoading -> showLoadingView()
            is Effect.HideLoading -> showLoadSuccess()
            is Effect.ShowToast -> {
                toast(effect.msg)
            }
            is Effect.WithdrawSuccess -> {
                // dismissAllowingStateLoss avoids the IllegalStateException that a normal dismiss
                // throws once the host's state has been saved.
                dismissAllowingStateLoss()
                showCommDialog {
                    title("温馨提示")
                    content("申请提现成功，请注意客服来电，如果联系不上视为放弃提现。")
                    positiveButton("我知道了")
                    negativeButton(null)
                }
            }
        }
    }

    // 输入框有内容时才显示清除按钮
    private class ClearButtonWatcher(private val binding: DialogRewardWithdrawCashBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Reads inputEt directly instead of s. Empty text hides the clear icon, and any other text
         * shows it.
         */
        override fun afterTextChanged(s: Editable?) {
            binding.run {
                clearImage.setVisibleOrGone(inputEt.text.toString().isNotEmpty())
            }
        }
    }

    companion object
}
