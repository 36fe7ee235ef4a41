package cn.obbenix.base

import loading.LoadingDialogs
import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.zenletor.core.ext.showLoading
import delegate.BundleReader

/**
 * The core data binding Activity as the modules use it: views are bound in [initView]; its launch
 * extras are read by key.
 */
abstract class BaseDbActivity<VB : ViewDataBinding> : com.zenletor.core.ui.base.BaseDbActivity<VB>(), LoadingDialogs, BundleReader {

    override fun getBundle(): Bundle? = intent?.extras

    /**
     * Runs at the end of onCreate, once the binding is made.
     */
    open fun initView(savedInstanceState: Bundle?) {}

    override fun onBindView(savedInstanceState: Bundle?) = initView(savedInstanceState)

    fun getContext(): Context = this

    /** The screen's extras by key. */
    fun getString(key: String, default: String): String = getStringOrDefault(key, default)

    /** The navigation bar's colour (a colour resource) on screens that set their own status bar. */
    open fun navigationBarColor() = android.R.color.white

    override fun showLoading() {
        showLoading(null)
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }
}
