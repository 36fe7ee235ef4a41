package cn.obbenix.base.dialog

import activity.ActivityStack
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.widget.LoadingDialog

/**
 * Bottom sheet whose content is the data binding layout [layout]; views are bound in [initView].
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewDataBinding> : BottomSheetDialogFragment() {

    protected abstract val layout: Int

    /**
     * Taps outside the sheet close it (while the dialog is cancelable).
     */
    open var isCancelableOutside: Boolean = true

    /**
     * The sheet opens expanded to the full screen height.
     */
    open var fullScreen: Boolean = false

    /**
     * The sheet can be dragged down to close.
     */
    open var draggable: Boolean = true

    /**
     * How long (ms) a tap on the sheet's buttons ([singleClick]) blocks the next one.
     */
    open val timeout: Int = 500

    /** Runs [block] on a tap, ignoring taps within [timeout] of the last one. */
    fun View.singleClick(block: (View) -> Unit) = throttleClicks(timeout.toLong(), block)

    /** The argument [key] as a flag (false when not given). */
    fun booleanArg(key: String): Boolean = arguments?.getBoolean(key) ?: false

    /** The argument [key] as text. */
    fun stringArg(key: String): String? = arguments?.getString(key)

    @get:JvmName("requireBinding")
    protected lateinit var binding: VB
        private set

    /**
     * The binding, or null before the view is made.
     */
    fun getBinding(): VB? = if (::binding.isInitialized) binding else null

    /** The binding, as the other version's sheets name it. */
    protected val mBinding: VB get() = binding

    open fun initView(view: View?, savedInstanceState: Bundle?) = onInitView(view, savedInstanceState)

    /** [initView] as the other version's sheets name it. */
    open fun onInitView(view: View?, savedInstanceState: Bundle?) {}

    /** The argument [key] as a number, or [default] when it was not given. */
    fun getInt(key: String, default: Int): Int = arguments?.getInt(key, default) ?: default

    fun getLong(key: String, default: Long): Long = arguments?.getLong(key, default) ?: default

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layout, container, false)
            ?: throw RuntimeException("the layoutId is not a data binding layout.")
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val sheet = dialog as? BottomSheetDialog ?: return
        sheet.setCanceledOnTouchOutside(isCancelable && isCancelableOutside)
        sheet.behavior.isDraggable = draggable
        if (fullScreen) {
            sheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height =
                ViewGroup.LayoutParams.MATCH_PARENT
            sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Shows over context's activity, or over the top activity when context is none.
     */
    private var loadingDialog: LoadingDialog? = null

    /** The argument [key] as a string, or [default] when it was not given. */
    fun getStringArgument(key: String, default: String?): String? = arguments?.getString(key, default) ?: default

    /** Focuses nothing itself: opens the soft keyboard for [view]. */
    fun showSoftInput(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showLoading() {
        (loadingDialog ?: LoadingDialog.newInstance().also { loadingDialog = it }).show(this)
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    fun show(context: Context, tag: String?) {
        val activity = context as? FragmentActivity ?: ActivityStack.instance.getTopActivity() as? FragmentActivity
        activity?.let { show(it.supportFragmentManager, tag) }
    }
}
