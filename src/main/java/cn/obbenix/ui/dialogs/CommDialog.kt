/*
 * Confirm-style dialog whose views are inflated and cached once in init, with both buttons wired
 * to dismiss by default. Builder methods change those views and return the same instance so calls
 * can chain, and the set-prefixed methods are aliases for them. Call order matters: positiveButton
 * with an action and setInputHint each replace the Yes listener, so whichever runs last decides
 * what Yes does.
 */
package cn.obbenix.ui.dialogs

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import cn.obbenix.resources.R
import com.google.android.material.textfield.TextInputEditText
import com.zenletor.core.ui.base.BaseDialog

class CommDialog(context: Context) : BaseDialog(context) {

    private var tvTitle: TextView? = null
    private var etInput: TextInputEditText? = null
    var tvNo: TextView? = null
        private set
    var tvYes: TextView? = null
        private set
    private var tvDescription: TextView? = null

    init {
        val view = layoutInflater.inflate(R.layout.dialog_comm, null)
        setContentView(view)
        tvTitle = view.findViewById(R.id.tvTitle)
        etInput = view.findViewById(R.id.etInput)
        tvNo = view.findViewById<TextView?>(R.id.tvNo)?.apply {
            setOnClickListener { dismiss() }
        }
        tvYes = view.findViewById<TextView?>(R.id.tvYes)?.apply {
            setOnClickListener { dismiss() }
        }
        // Link movement lets links in the description, such as those from setHtmlMessage, respond
        // to taps.
        tvDescription = view.findViewById<TextView?>(R.id.tvDescription)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /** Shows or hides the close icon, which dismisses the dialog. */
    fun setCloseVisibility(visibility: Int) {
        // The icon is looked up on each call, and nothing happens if the layout has no ivClose.
        findViewById<View>(R.id.ivClose)?.apply { this.visibility = visibility; setOnClickListener { dismiss() } }
    }

    fun title(title: String): CommDialog {
        tvTitle?.visibility = View.VISIBLE
        tvTitle?.text = title
        return this
    }

    fun content(text: CharSequence): CommDialog {
        tvDescription?.text = text
        return this
    }

    fun setHtmlMessage(text: String): CommDialog {
        tvDescription?.text = Html.fromHtml(text)
        return this
    }

    fun negativeButton(text: String? = "取消", action: (() -> Unit)? = null): CommDialog {
        // A null or empty label hides the button, and a later call with text does not show it
        // again.
        if(text == null || text.isEmpty()) {
            tvNo?.visibility = View.GONE
        }
        tvNo?.text = text
        // Without an action the dismiss-only listener from init stays in place; with one, the
        // action runs before the dialog is dismissed.
        if (action != null) {
            tvNo?.setOnClickListener {
                action.invoke()
                dismiss()
            }
        }
        return this
    }

    fun positiveButton(text: String? = "确认", action: (() -> Unit)? = null): CommDialog {
        if(text == null || text.isEmpty()) {
            tvYes?.visibility = View.GONE
        }
        tvYes?.text = text
        // Unlike negativeButton, this dismisses first and then runs the action.
        if (action != null) {
            tvYes?.setOnClickListener {
                dismiss()
                action.invoke()
            }
        }
        return this
    }

    fun setTitleText(text: String) = title(text)

    fun setMessage(text: CharSequence) = content(text)

    fun setNegativeButton(text: String?, action: () -> Unit) = negativeButton(text, action)

    fun setPositiveButton(text: String?, action: () -> Unit) = positiveButton(text, action)

    fun setInputHint(hint: String, action: (String, CommDialog) -> Unit): CommDialog {
        etInput?.visibility = View.VISIBLE
        etInput?.hint = hint
        // Replaces the Yes listener, so Yes no longer dismisses and any earlier positiveButton
        // action is dropped. The callback gets the dialog to dismiss it itself.
        tvYes?.setOnClickListener { action.invoke(etInput?.text.toString(), this) }
        return this
    }
}
