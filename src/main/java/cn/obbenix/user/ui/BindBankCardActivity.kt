/*
 * Screen for binding a bank card. On start it loads data, fills in the current user's phone
 * number, binds the view model and the activity into the layout, and passes card-number edits back
 * to the view model. When the verify state turns true, it requests a bank SMS code and then opens
 * a captcha popup. A resend restarts the countdown, a correct code closes the popup and the
 * screen, and a wrong code clears the input.
 */
package cn.obbenix.user.ui

import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.manager.ui.widget.popup.InputCaptchaPopup
import cn.obbenix.user.R
import cn.obbenix.user.databinding.ActivityBindBankCardBinding
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.user.viewmodel.BankCardViewModel
import cn.obbenix.manager.common.SmsCode
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.toast
import com.zenletor.core.viewmodel.observeViewAction

class BindBankCardActivity : BaseDbActivity<ActivityBindBankCardBinding>() {

    override fun getLayout(): Int = R.layout.activity_bind_bank_card

    private  val viewModel: BankCardViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {

        viewModel.observeViewAction(this)

        viewModel.loadData()

        // Holds null when no user is stored.
        viewModel.phoneNumber().value = UserManager.getUser()?.phoneNumber

        getBinding()?.apply {
            titleBar.setTitle("")
            setViewModel(viewModel)
            setActivity(this@BindBankCardActivity)
        }

        viewModel.cardNumber().observe(this) { code ->
            viewModel.onCardNumberChanged(code)
        }

    }

    override fun onLoadRetry() {
        super.onLoadRetry()
        // Repeats the initial load from initView.
        viewModel.loadData()
    }

    fun observeVerifyState() {
        viewModel.verifyState().observe(this) {
            // Only true values act, and each true emission requests a new code and opens another
            // popup.
            if(it){
                showCaptchaPopup()
            }
        }
    }

    fun showCaptchaPopup() {
        // The popup is created inside the send callback, so it appears only after the code request
        // returns, with that result passed in as it.
        viewModel.sendSmsCode(SmsCode.BANK){
            InputCaptchaPopup(this, it,
                { captchaView, countdownTextView ->
                    viewModel.sendSmsCode(SmsCode.BANK) {
                        captchaView.clearAndFocus()
                        countdownTextView.countdown()
                    }
                },
                { popup, captchaView, captcha ->
                    // 验证验证码
                    viewModel.verifySmsCode(captcha).observe(this) {
                        if(it){
                            toast("")
                            hideSoftKeyBoard(captchaView)
                            popup.dismiss()
                            finish()
                        }else{
                            // The popup stays open with an emptied, focused field for another try.
                            captchaView.clearAndFocus()
                        }
                    }
                }
            ).showPopupWindow()
        }
    }

}
