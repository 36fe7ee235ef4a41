package cn.obbenix.base.list

import android.os.Bundle
import android.view.View

/**
 * The core list Fragment as the modules use it: the list is bound first, then [initView] runs.
 */
abstract class BaseListFragment<T> : com.zenletor.core.ui.base.list.BaseListFragment<T>() {
    open fun initView(view: View?, savedInstanceState: Bundle?) {}

    override fun onBindView(view: View?, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        initView(view, savedInstanceState)
    }
}
