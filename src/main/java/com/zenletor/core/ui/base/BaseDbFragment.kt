/*
 * Inflates the fragment's layout through DataBinding and keeps the binding until onDestroyView
 * unbinds it. When getLayout returns 0, no binding is created and the base fragment's view
 * creation is used instead.
 */
package com.zenletor.core.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 支持DataBinding 的Fragment基类
 */
abstract class BaseDbFragment<VB : ViewDataBinding> : BaseFragment() {

    /**
     * Binding对象代理
     */
    @get:JvmName("requireBinding")
    protected lateinit var binding: VB
        private set

    /**
     * The binding, or null before it is made.
     */
    fun getBinding(): VB? = if (::binding.isInitialized) binding else null

    /**
     * inflate View，createView  绑定BindingView
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the layout id is 0, the binding stays uninitialized, which is why onDestroyView
        // checks isInitialized before unbinding.
        return if (getLayout() != 0) {
            // attachToRoot is false because the returned root is attached to the container by the
            // fragment system. Layouts without a binding wrapper throw here.
            binding = DataBindingUtil.inflate(inflater, getLayout(), container, false) ?: throw RuntimeException("the layoutId is not a data binding layout.")
            binding.lifecycleOwner = this
            binding.root
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    /**
     * Fragment的ViewBinding资源释放
     */
    override fun onDestroyView() {
        //无布局时binding未初始化
        if (::binding.isInitialized) binding.unbind() //解除Binding绑定
        super.onDestroyView()
    }

}
