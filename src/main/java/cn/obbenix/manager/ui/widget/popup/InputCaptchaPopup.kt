/*
 * A popup for typing an SMS captcha sent to a given phone number. The layout is inflated in init,
 * and the views are bound in onViewCreated, where the click and result handlers are wired up.
 * onBeforeShow pushes the phone number into the binding before each show. A resend tap passes the
 * captcha and countdown views to onResendSms. A finished entry goes to resultAction along with the
 * popup itself, so the caller can dismiss it.
 */
package cn.obbenix.manager.ui.widget.popup

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import cn.obbenix.manager.R
import cn.obbenix.manager.databinding.PopupInputCaptchaBinding
import cn.obbenix.manager.ui.widget.CaptchaView
import com.zenletor.core.ext.click
import com.zenletor.core.widget.CountdownTextView
import razerdp.basepopup.BasePopupWindow

class InputCaptchaPopup(
    context: Context,
    private val phone: String? = "",
    private val onResendSms: ((CaptchaView, CountdownTextView) -> Unit)?,
    private val resultAction: ((BasePopupWindow, CaptchaView, String) -> Unit)?,
) : BasePopupWindow(context) {
    /**
     * Stays null until onViewCreated binds the content view, so every use goes through a safe
     * call.
     */
    private var binding: PopupInputCaptchaBinding? = null

    init {
        setContentView(onCreateContentView())
    }

    fun onCreateContentView(): View {
        // Set before the layout is created, so the keyboard opens with the popup.
        setAutoShowInputMethod(true)
        return createPopupById(R.layout.popup_input_captcha)
    }

    override fun onViewCreated(contentView: View) {
        binding = DataBindingUtil.bind(contentView)
        binding?.apply {
            countdownTextView.click {
                onResendSms?.invoke(captchaView, countdownTextView)
            }
            // The countdown starts as soon as the views are bound, before any resend tap.
            countdownTextView.countdown()

            captchaView.resultAction = {
                resultAction?.invoke(this@InputCaptchaPopup, captchaView, it)
            }

            ivBack.click {
                dismiss()
            }
        }
    }

    override fun onBeforeShow(): Boolean {
        binding?.setPhoneNumber(phone)
        return super.onBeforeShow()
    }
}
