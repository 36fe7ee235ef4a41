/*
 * Drives the phone-number change flow from a click: it hides the keyboard, requests an EDIT_PHONE
 * SMS code, and when the view model's LiveData emits, opens InputCaptchaPopup with two callbacks.
 * The resend callback requests another code, and the submit callback passes the entered code to
 * updatePhoneNumber, where a true result closes the popup and then the activity.
 */
package cn.obbenix.manager.ui.module.main.mine

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import cn.obbenix.manager.common.SmsCode
import cn.obbenix.manager.ui.widget.dialog.showImageTip
import cn.obbenix.manager.ui.widget.popup.InputCaptchaPopup

import com.zenletor.core.ext.hideSoftKeyBoard

class InputMobileSendCodeClickListener(private val activity: InputMobileActivity) : Function1<View, Unit?> {
    override fun invoke(it: View) {
        activity.hideSoftKeyBoard()
        // Every observer here is bound to currentActivity, which must be a LifecycleOwner for the
        // cast to succeed, and each call to observe adds a new observer.
        activity.commonViewModel.sendSmsCode(SmsCode.EDIT_PHONE).observe(activity.currentActivity as LifecycleOwner,
                Observer { sms ->
                    InputCaptchaPopup(activity.currentActivity as Context, sms, { captchaView, countdownTextView ->
                        activity.commonViewModel.sendSmsCode(SmsCode.EDIT_PHONE).observe(activity.currentActivity as LifecycleOwner, Observer {
                            // This runs only after the resend request emits, so the input is
                            // cleared and the countdown restarts together.
                            captchaView.clearAndFocus()
                            countdownTextView.countdown()
                        })
                    }, { popupWindow, captchaView, code ->
                        activity.commonViewModel.updatePhoneNumber(code).observe(activity.currentActivity as LifecycleOwner, Observer {
                            if (it) {
                                activity.hideSoftKeyBoard(captchaView)
                                popupWindow.dismiss()
                                activity.showImageTip("手机号修改成功", onDismiss = {
                                    activity.finish()
                                })
                            } else {
                                // A false result keeps the popup open and empties the input so the
                                // user can type the code again.
                                captchaView.clearAndFocus()
                            }
                        })

                    })
                            .showPopupWindow()
                })
    }

}
