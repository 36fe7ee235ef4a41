package cn.obbenix.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.zenletor.core.ext.showLoading
import delegate.BundleReader

/**
 * The core data binding Fragment as the modules use it: views are bound in [initView]; its
 * arguments are read by key.
 */
abstract class BaseDbFragment<VB : ViewDataBinding> : com.zenletor.core.ui.base.BaseDbFragment<VB>(), BundleReader {

    override fun getBundle(): Bundle? = arguments

    /**
     * Runs when the core fragment binds its view (the first resume in lazy mode).
     */
    open fun initView(view: View?, savedInstanceState: Bundle?) {}

    override fun onBindView(view: View?, savedInstanceState: Bundle?) = initView(view, savedInstanceState)

    /** The view's binding, as [T], or null before it is made. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> findViewDataBinding(): T? = getBinding() as T?

    fun showLoading() {
        showLoading(null)
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }
}
