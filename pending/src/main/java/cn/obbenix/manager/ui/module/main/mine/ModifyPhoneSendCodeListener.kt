/*
 * Runs the check before a phone number change. A tap requests an EDIT_PHONE SMS code. The first
 * result opens a captcha popup that can resend the code or verify the typed code. A correct code
 * opens the new-number screen. Each request goes through the activity's commonViewModel and is
 * observed with its current activity as owner.
 */
package cn.obbenix.manager.ui.module.main.mine

import android.view.View

import cn.obbenix.manager.common.SmsCode
import cn.obbenix.manager.ext.encryption
import cn.obbenix.manager.ui.widget.popup.InputCaptchaPopup

import com.zenletor.core.ext.hideSoftKeyBoard

class ModifyPhoneSendCodeListener(private val activity: ModifyPhoneActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.commonViewModel.sendSmsCode(SmsCode.EDIT_PHONE)
            .observe(activity.currentActivity!!) {
                // The popup is built only after the first send result arrives. That result, passed
                // through encryption(3, 4), is shown as the mobile.
                InputCaptchaPopup(activity.currentActivity!!,
                    mobile = it.encryption(3, 4),
                    againSendAction = { view, countdownText ->
                        activity.commonViewModel.sendSmsCode(SmsCode.EDIT_PHONE)
                            .observe(activity.currentActivity!!) {
                                // The input is cleared and the countdown restarted only once the
                                // resend result comes back.
                                view.clearAndFocus()
                                countdownText.countdown()
                            }
                    }, positiveAction = { popup, view, smsCode ->
                        activity.commonViewModel.verifyCode(SmsCode.EDIT_PHONE, smsCode)
                            .observe(activity.currentActivity!!) {
                                // On a failed check the popup stays open with its input cleared.
                                // On success it closes.
                                if (it) {
                                    InputMobileActivity.start(activity.currentActivity!!)
                                    activity.hideSoftKeyBoard()
                                    popup.dismiss()
                                } else view.clearAndFocus()
                            }
                    }).showPopupWindow()
            }
    }

}
