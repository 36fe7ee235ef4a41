/*
 * Bottom-sheet dialog that collects a six-character SMS code for the phone number passed in its
 * arguments and reports results over LiveEventBus. A complete code is posted as a phone-and-code
 * pair on a channel keyed by the type argument, and a resend tap posts the phone on "onResendSms".
 * The caller then drives the sheet through onCaptchaResult and the countdown methods. Below API 30
 * the window does not resize for the keyboard; instead a self-repeating runnable, started in
 * onStart and cancelled in onStop and onDestroyView, reads the IME height and shifts the sheet up
 * by that amount.
 */
package cn.obbenix.ui.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import cn.obbenix.base.BaseApp
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.resources.R
import cn.obbenix.resources.databinding.DialogInputCaptchaBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.click
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.throttleClicks
import kotlin.math.max
import utils.PhoneUtils

class SmsCodeDialog: BaseBottomSheetDialogFragment<DialogInputCaptchaBinding>() {

    private val timeoutMillis = 2500
    private val cancelableOnBack = false
    private val cancelOnTouchOutside = false
    private val layoutRes: Int = R.layout.dialog_input_captcha


    /**
     * A missing "phone" argument becomes an empty string, so formatting and event payloads never
     * see null.
     */
    private val phone: String by lazy {
        arguments?.getString("phone") ?: ""
    }
    private val type: String? by lazy {
        arguments?.getString("type")
    }

    companion object {
        /**
         * Values go into the fragment's arguments bundle rather than fields, so they are restored
         * if the fragment is recreated; the returned instance lets the caller later call
         * onCaptchaResult or restartCountdown.
         */
        fun show(fragmentManager: FragmentManager, phone: String, type: String): SmsCodeDialog {
            val dialog = SmsCodeDialog()
            val data = Bundle()
            data.putString("phone", phone)
            data.putString("type", type)
            dialog.arguments = data
            dialog.show(fragmentManager, SmsCodeDialog::class.java.simpleName + "_sms")
            return dialog
        }
    }

    /**
     * Reschedules itself on the sheet view every 100 ms, so the sheet offset follows the keyboard
     * while it animates; the isAdded check ends the loop after detachment even if a post is still
     * pending.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            // Stop polling once the fragment is no longer added.
            if (!isAdded) return
            updateTranslation()
            val sheet = getBottomSheetView()
            sheet?.postDelayed(this, 100L)
        }
    }

    fun getTimeoutMillis(): Int = timeoutMillis
    /**
     * With isCancelable false, back presses and outside touches do not dismiss; only ivBack or a
     * successful result closes the sheet.
     */
    init { isCancelable = cancelableOnBack }
    override var isCancelableOutside = cancelOnTouchOutside

    override val layout: Int = layoutRes

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        setupViews()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_NOTHING keeps the window from resizing or panning, leaving all keyboard avoidance
        // to the manual translationY polling.
        if (needsImeWorkaround()) {
            dialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        binding.etCode.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        if (!needsImeWorkaround()) return
        val sheet = getBottomSheetView() ?: return
        // Removing first prevents a second polling loop when onStart runs again without an
        // intervening onStop.
        sheet.removeCallbacks(pollRunnable)
        sheet.post(pollRunnable)
    }

    override fun onStop() {
        if (needsImeWorkaround()) {
            getBottomSheetView()?.removeCallbacks(pollRunnable)
            // Resets the offset so the sheet is not left raised while stopped; the next onStart
            // recomputes it.
            getBottomSheetView()?.translationY = 0f
        }
        super.onStop()
    }

    override fun onDestroyView() {
        if (needsImeWorkaround()) {
            getBottomSheetView()?.removeCallbacks(pollRunnable)
        }
        super.onDestroyView()
        dialog?.setOnShowListener(null)
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
    }

    // region ===== setupViews =====

    private fun setupViews() = binding.run {
        tvDesc.text = "已发送至 ${PhoneUtils.formatPhone(phone)}"
        etCode.focusEditText()
        ivBack.throttleClicks {
            etCode.hideSoftKeyBoard()
            dismissAllowingStateLoss()
        }
        // Tapping resend only posts the phone number; restarting the countdown is left to the
        // caller through restartCountdown.
        countdownTextView.click {
            LiveEventBus.get<Any>("onResendSms").post(phone)
        }
        countdownTextView.countdown()
        etCode.doAfterTextChanged {
            val text = it?.toString()
            if (text.isNullOrEmpty()) return@doAfterTextChanged
            // Only a length of exactly six posts; the pair goes to "resultAction" followed by
            // type.
            if (text.length == 6) {
                LiveEventBus.get<Any>("resultAction${type}")
                    .post(phone to text)
            }
        }
    }

    // endregion ===== setupViews =====

    // region ===== Public API =====

    fun onCaptchaResult(result: Boolean) {
        // On success the keyboard is hidden before dismissal; on failure focusEditText clears the
        // entered code and reopens the keyboard.
        if (result) {
            binding.etCode.hideSoftKeyBoard()
            dismissAllowingStateLoss()
        } else {
            binding.etCode.focusEditText()
        }
    }

    /**
     * Resets the timer, clears the input, then starts counting again, in that order.
     */
    fun restartCountdown() {
        binding.countdownTextView.resetState()
        binding.etCode.focusEditText()
        binding.countdownTextView.countdown()
    }

    fun stopCountdown() {
        binding.countdownTextView.resetState()
    }

    fun finishCountdown() {
        binding.countdownTextView.resetState()
    }

    // endregion ===== Public API =====

    // region ===== IME offset workaround (API < 30) =====

    private fun updateTranslation() {
        val sheet = getBottomSheetView() ?: return
        // A negative value lifts the sheet above the keyboard; the equality check skips redundant
        // writes on each 100 ms tick.
        val target = -getKeyboardOffset().toFloat()
        if (sheet.translationY != target) {
            sheet.translationY = target
        }
    }

    /**
     * True below API 30, where the bottom sheet is offset manually by polling the IME height.
     */
    fun needsImeWorkaround(): Boolean =
        Build.VERSION.SDK_INT < 30

    /**
     * Current IME height, or 0 when it is below 80dp (IME treated as hidden).
     */
    fun getKeyboardOffset(): Int {
        // With a density of 3, 80dp is 240 px; an IME height of 900 px returns 900 and lifts the
        // sheet by 900 px, while 150 px returns 0.
        val minPx = BaseApp.instance.dip(80)
        val sheet = getBottomSheetView()
        val fromInsets = sheet?.let { ViewCompat.getRootWindowInsets(it) }
            ?.getInsets(WindowInsetsCompat.Type.ime())
            ?.bottom ?: 0

        // The larger of the window-inset height and the reflective reading is used.
        val imeHeight = max(fromInsets, getImeHeight())

        return if (imeHeight >= minPx) imeHeight else 0
    }

    private fun getBottomSheetView(): View? =
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

    @SuppressLint("PrivateApi")
    private fun getImeHeight(): Int = runCatching {
        // A missing service, a missing method, or any thrown exception yields 0, and negative
        // heights are clamped to 0.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
            ?: return@runCatching 0
        val method = android.view.inputmethod.InputMethodManager::class.java
            .getMethod("getInputMethodWindowVisibleHeight")
        method.isAccessible = true
        (method.invoke(imm) as? Int)?.coerceAtLeast(0) ?: 0
    }.getOrDefault(0)

    // endregion ===== IME offset workaround (API < 30) =====

    // region ===== Soft keyboard =====

    fun EditText.focusEditText(isClear: Boolean = true) {
        // Clears text by default, then waits 100 ms before requesting focus and showing the
        // keyboard.
        if (isClear) setText("")
        postDelayed({
            val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm != null) {
                this.requestFocus()
                imm.showSoftInput(this, 0)
            }
        }, 100L)
    }

    // endregion ===== Soft keyboard =====
}
