/*
 * Lets the user replace the phone number on their account: an 11-digit entry enables the confirm
 * button, and confirming runs an optional captcha, requests an SMS code and opens an SMS code
 * dialog. Two LiveEventBus keys then drive the rest: "onResendSms" repeats the captcha and send
 * step, and "resultActionInputMobileActivity" submits the entered code through updateMobile. A
 * button status of 2 acts as a busy lock between confirming and the end of the send request. The
 * smsCodeDialog field is the one dialog that the resend and result handlers report to.
 */
package cn.obbenix.setting.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.common_services.CommRepositoryService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.setting.R
import cn.obbenix.setting.databinding.ActivityInputMobileBinding
import cn.obbenix.setting.viewmodel.CommonViewModel
import cn.obbenix.setting.viewmodel.LoadState
import cn.obbenix.ui.dialogs.SmsCodeDialog
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.user_services.services.UserManagerService
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.showSoftKeyBoard
import com.zenletor.core.ext.throttleClicks
import utils.maskPhone

class InputMobileActivity : BaseDbActivity<ActivityInputMobileBinding>() {

    override fun getLayout() = R.layout.activity_input_mobile
    /**
     * Resolved lazily through ServiceLocator and may be null, in which case no user is read and
     * the old number shows as blank.
     */
    private val invokeService by lazy { createUserService() }
    private val commService by lazy { createCommService() }
    /**
     * Every use is a safe call, so resend and result events do nothing to a dialog while this is
     * null; onConfirm replaces it.
     */
    private var smsCodeDialog: SmsCodeDialog? = null


    override fun initView(savedInstanceState: Bundle?) {
        binding?.run {
            // 适配沉浸式状态栏高度
            val height = ImmersionBar.getStatusBarHeight(this@InputMobileActivity)
            // The status bar is transparent and not fitted (see initImmersionBar), so the title
            // bar is pushed down by the bar's height to stay below it.
            llTitle.setPadding(0, height, 0, 0)

            // 设置viewModel
            vm = viewModel

            // 获取个人信息数据（包含有现在的电话号码）
            val user = invokeService?.getUser()

            // 设置返回
            ivBack.throttleClicks {
                finish()
            }

            // 设置当前手机号
            tvPhone?.text = "原号码  ${user?.phoneNumber?.maskPhone(3, 4) ?: ""}"

            etPhone.showSoftKeyBoard()
            /**
             * 手机号输入框文本变化监听，处理 `确定` 按钮状态：
             * - 当按钮状态为 2 时，不改变按钮状态
             * - 否则输入 11 位手机号时按钮可用
             */
            etPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // 输入 11 位手机号时按钮可用
                    val isPrimaryValid = s != null && s.length == 11
                    // Status 2 means a send is in progress, so typing cannot re-enable the button
                    // mid-request; resetConfirmButton restores it afterwards.
                    if (tvConfirm.status != 2) tvConfirm.setNetButtonStatus(isPrimaryValid)
                }
            })
            tvConfirm.throttleClicks {
                etPhone.hideSoftKeyBoard()
                onConfirm()
            }
        }

        // 重新发送短信验证码
        LiveEventBus.get("onResendSms", String::class.java).observe(this) {
            // The countdown restarts before the captcha step, and a cancelled captcha stops it
            // again.
            smsCodeDialog?.restartCountdown()
            requestSmsCode(
                onCancel = {
                    smsCodeDialog?.stopCountdown()
                }
            ) { ticket, randstr ->
                viewModel.sendSmsCode(ticket, randstr)
                    .observe(this) {
                        // sendSmsCode emits strings compared against LoadState values as text.
                        // LOADING is ignored, COMPLETE stops the countdown and any other value
                        // reports a failed captcha to the dialog.
                        if (it != LoadState.LOADING.value.toString()) {
                            if (it != LoadState.COMPLETE.value.toString()) {
                                smsCodeDialog?.onCaptchaResult(false)
                            } else smsCodeDialog?.stopCountdown()
                        }
                    }
            }
        }

        // 提交验证码并处理修改手机号的结果
        LiveEventBus.get("resultActionInputMobileActivity", Pair::class.java).observe(this) { pair ->
            (pair.second as? String ?: return@observe).let { tipText ->
                viewModel.updateMobile(tipText).observe(this) { data1 ->
                    when (data1.first) {
                        LoadState.LOADING -> showLoading()

                        LoadState.COMPLETE -> hideLoading()

                        LoadState.SUCCESS -> {
                            smsCodeDialog?.onCaptchaResult(true)
                            onSuccess()
                        }

                        // The code was accepted but the server returned 203: its message is shown,
                        // and confirming resubmits through observeState with the 203 value.
                        LoadState.STATE_203 -> {
                            smsCodeDialog?.onCaptchaResult(true)
                            showCommDialog {
                                title("温馨提示")
                                content(data1.second ?: "")
                                negativeButton("取消")
                                positiveButton {
                                    observeState(LoadState.STATE_203.value)
                                }
                            }
                        }

                        else -> {
                            smsCodeDialog?.onCaptchaResult(false)
                        }
                    }
                }
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindowsInt(false, 0)
            .statusBarDarkFont(true)
            .keyboardEnable(false)
            .init()
    }

    /**
     * 请求发送短信前调用，需要时显示图形验证码弹窗
     */
    fun requestSmsCode(onCancel: () -> Unit, onSend: (ticket: String?, randstr: String?) -> Unit) {
        // If the check reports true, a captcha dialog must be solved first, and a missing service
        // counts as a cancel. If it reports false, the send goes ahead with null ticket and
        // randstr.
        viewModel.checkCaptcha(
            { success ->
                if (success) {
                    val service = commService
                    if (service != null) {
                        // 显示图形验证码弹窗
                        service.showCaptchaDialog(this, onCancel) { ticket, randstr -> onSend(ticket, randstr) }
                    } else onCancel()
                } else onSend(null, null)
            },
            onCancel
        )
    }

    /**
     * 点击 `确定` 后发送短信验证码，成功后弹出短信验证码弹窗
     */
    fun onConfirm() {
        binding?.tvConfirm?.let { button ->
            if (button.status == 2) return
            // Set before the asynchronous captcha and send, so a second tap returns early above
            // instead of starting a second request.
            button.status = 2
            requestSmsCode(
                onCancel = {
                    resetConfirmButton()
                }
            ) { ticket, randstr ->
                viewModel.sendSmsCode(ticket, randstr).observe(this) {
                    if (it != LoadState.LOADING.value.toString()) {
                        // COMPLETE only releases the button. Any other non-LOADING value is passed
                        // to SmsCodeDialog.show, and the !! relies on it being non-null.
                        if (it == LoadState.COMPLETE.value.toString()) {
                            resetConfirmButton()
                        } else {
                            // 关闭已有的验证码弹窗后重新弹出
                            smsCodeDialog?.dismiss()
                            smsCodeDialog = null
                            smsCodeDialog = SmsCodeDialog.show(
                                supportFragmentManager, it!!, "InputMobileActivity"
                            )
                        }
                    }
                }
            }
        }
    }

    // 按钮处于状态 2 时，按当前手机号是否为 11 位恢复按钮状态
    private fun resetConfirmButton() {
        binding?.tvConfirm?.let { button ->
            if (button.status != 2) return
            // The length is taken from viewModel.phoneNumber, not from the EditText text used by
            // the TextWatcher.
            val value = viewModel.phoneNumber.value
            button.setNetButtonStatus(value != null && value.length == 11)
        }
    }

    // 手机号修改成功后调用
    fun onSuccess() {
        // Posts reloadWebview before the dialog, and the activity closes only when the user
        // presses the positive button.
        LiveEventBus.get<Any>("reloadWebview").post(true)
        showCommDialog {
            content("手机号修改成功")
            positiveButton { finish() }
        }
    }

    /**
     * 以指定 code 重新提交修改，并处理加载状态和结果
     */
    fun observeState(code: Int?) {
        // Only LOADING, SUCCESS and COMPLETE are handled; every other state is ignored here.
        viewModel.confirmUpdateMobile(code)
            .observe(this) {
                when (it) {
                    LoadState.LOADING -> {
                        showLoading()
                    }
                    LoadState.SUCCESS -> onSuccess()
                    LoadState.COMPLETE -> {
                        // 移除loading
                        hideLoading()
                    }
                    else -> {}
                }
            }
    }

    /**
     * Activity-scoped through viewModels(), so it survives configuration changes and is also bound
     * into the layout as vm.
     */
    val viewModel: CommonViewModel by viewModels()

    private fun createCommService(): CommRepositoryService? {
        return ServiceLocator.getInstance().getService(CommRepositoryService::class.java)
    }

    private fun createUserService(): UserManagerService? {
        return ServiceLocator.getInstance().getService(UserManagerService::class.java)
    }

    companion object
}
