/*
 * Base DialogFragment that builds its own Dialog: it inflates the subclass layout through data
 * binding, makes the window transparent, full width and dimmed, places it with gravity, then calls
 * initView. Subclasses provide layout and initView and may override gravity, which defaults to
 * bottom. The loading helpers pass through to the host activity only when it implements
 * loading.LoadingDialogs, and do nothing otherwise.
 */
package cn.obbenix.ui.abs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import cn.obbenix.resources.R

abstract class DbDialogFragment<VB : ViewDataBinding> : DialogFragment() {
    protected lateinit var binding: VB

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Binding is set here, before initView, so subclasses can use it there. Reading it
        // before onCreateDialog throws.
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireActivity()), layout, null, false)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        // If the dialog has no window, these settings are skipped.
        dialog.window?.run {
            val params = this.attributes
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            params.gravity = gravity
            params.alpha = 1f
            params.dimAmount = 0.5f
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.attributes = params
            // The dim flag is what makes the 0.5 dimAmount take effect.
            this.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Fragment.view is not set yet when onCreateDialog runs, so initView should work through
        // binding.
        initView(view, savedInstanceState)
        return dialog
    }

    abstract fun initView(view: View?, savedInstanceState: Bundle?)

    protected abstract val layout: Int

    /**
     * Read once in onCreateDialog, so an override must hold its value before the dialog is built.
     */
    protected open var gravity: Int = Gravity.BOTTOM

    fun requireBinding(): VB = binding

    /** Shows the hosting screen's loading dialog. */
    fun showLoading() {
        (activity as? loading.LoadingDialogs)?.showLoading()
    }

    fun hideLoading() = dismissLoading()

    /** Hides the hosting screen's loading dialog. */
    fun dismissLoading() {
        (activity as? loading.LoadingDialogs)?.hideLoading()
    }

    /** Opens sign-in (/login/main). */
    fun toLogin() {
        cn.obbenix.services.ServiceLocator.getInstance().open("/login/main", requireContext())
    }
}
