package cn.obbenix.base

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.zenletor.core.ext.showLoading

/**
 * The core data binding Activity as the modules use it: views are bound in [initView].
 */
abstract class BaseDbActivity<VB : ViewDataBinding> : com.zenletor.core.ui.base.BaseDbActivity<VB>() {

    /**
     * Runs at the end of onCreate, once the binding is made.
     */
    open fun initView(savedInstanceState: Bundle?) {}

    override fun onBindView(savedInstanceState: Bundle?) = initView(savedInstanceState)

    fun getContext(): Context = this

    fun showLoading() {
        showLoading(null)
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }
}
