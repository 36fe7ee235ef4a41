package cn.obbenix.base

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback

/**
 * The core Fragment as the modules use it: views are bound in [initView], and back presses are
 * swallowed while [isBackDisabled] says so.
 */
abstract class BaseFragment : com.zenletor.core.ui.base.BaseFragment() {

    /**
     * Runs when the core fragment binds its view (the first resume in lazy mode).
     */
    open fun initView(view: View?, savedInstanceState: Bundle?) {}

    override fun onBindView(view: View?, savedInstanceState: Bundle?) = initView(view, savedInstanceState)

    open fun isBackDisabled() = false

    fun finishActivity() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isBackDisabled()) return
                // Steps aside so the press goes on to the next handler.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }
}
