package cn.obbenix.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zenletor.core.ui.base.BaseDialogFragment

/**
 * The core dialog fragment with a data binding layout; views are bound in [initView].
 */
abstract class BaseDbDialogFragment<VB : ViewDataBinding> : BaseDialogFragment() {

    @get:JvmName("requireBinding")
    protected lateinit var binding: VB
        private set

    /**
     * The binding, or null before the view is made.
     */
    fun getBinding(): VB? = if (::binding.isInitialized) binding else null

    /**
     * Whether the back key and outside taps close the dialog.
     */
    open fun canCancel() = true

    open fun initView(view: View?, savedInstanceState: Bundle?) {}

    override fun onBindView(view: View, savedInstanceState: Bundle?) = initView(view, savedInstanceState)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = canCancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayout(), container, false)
            ?: throw RuntimeException("the layoutId is not a data binding layout.")
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
