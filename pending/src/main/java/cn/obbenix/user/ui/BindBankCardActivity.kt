package cn.obbenix.user.ui

import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.base.bind
import cn.obbenix.ui.dialogs.InputCaptchaPopup
import cn.obbenix.user.R
import cn.obbenix.user.databinding.ActivityBindBankCardBinding
import cn.obbenix.user.pojo.manager.UserManager
import cn.obbenix.user.viewmodel.BankCardViewModel
import cn.obbenix.user_services.pojo.SmsCode
import ext.initTitle
import ext.toast

class BindBankCardActivity : BaseDbActivity<ActivityBindBankCardBinding>() {

    override fun getLayout(): Int = R.layout.activity_bind_bank_card

    private  val viewModel: BankCardViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {

        viewModel.bind(this)

        viewModel.loadData()

        registerAction()

        viewModel.phoneNumber().value = UserManager.getInstance().currentUser()?.phoneNumber

        getBinding()?.apply {
            titleBar.initTitle("")
            vm = viewModel
            activity = this@BindBankCardActivity
        }

        viewModel.cardNumber().observe(this) { code ->
            viewModel.onCardNumberChanged(code)
        }

    }

    override fun onReload() {
        super.onReload()
        viewModel.loadData()
    }

    fun observeVerifyState() {
        viewModel.verifyState().observe(this) {
            if(it){
                showCaptchaPopup()
            }
        }
    }

    fun showCaptchaPopup() {
        viewModel.sendSmsCode(SmsCode.BANK){
            InputCaptchaPopup(this, it,
                { captchaView, countdownTextView ->
                    viewModel.sendSmsCode(SmsCode.BANK) {
                        captchaView.clear()
                        countdownTextView.startCountdown()
                    }
                },
                { popup, captchaView, captcha ->
                    // 验证验证码
                    viewModel.verifySmsCode(captcha).observe(this) {
                        if(it){
                            toast("")
                            hideSoftKeyBoard(captchaView)
                            popup.d()
                            finish()
                        }else{
                            captchaView.clear()
                        }
                    }
                }
            ).G()
        }
    }

}
