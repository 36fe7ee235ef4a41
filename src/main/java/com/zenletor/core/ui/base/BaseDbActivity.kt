/*
 * Replaces BaseActivity's plain setContentView with a DataBinding inflate. This means the binding
 * already exists when onBindView runs inside BaseActivity.onCreate. getBinding is the
 * null-returning way to read it.
 */
package com.zenletor.core.ui.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 支持DataBinding 的Activity基类
 */
abstract class BaseDbActivity<VB : ViewDataBinding> : BaseActivity(){

    /**
     * DataBinding 对象
     */
    @get:JvmName("requireBinding")
    protected lateinit var binding: VB
        private set

    /**
     * The binding, or null before it is made.
     */
    fun getBinding(): VB? = if (::binding.isInitialized) binding else null

    /**
     * 初始化DataBinding对象
     */
    override fun initContentView() {
        binding = DataBindingUtil.setContentView(this, getLayout())
            ?: throw RuntimeException("the layoutId is not a data binding layout.")
        // Setting the lifecycle owner lets LiveData used in the layout's binding expressions
        // update the views.
        binding.lifecycleOwner = this //使用DataBinding绑定的View必须要有生命周期,自动挂载
    }

    /**
     * BindingActivity资源释放
     */
    override fun onDestroy() {
        binding.unbind() //解除Binding绑定
        super.onDestroy()
    }

}
