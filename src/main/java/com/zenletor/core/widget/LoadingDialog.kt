/*
 * A loading dialog whose optional message label is made visible once the text is non-empty.
 * setMessage stores the text and updates the label right away if the view exists. onBindView
 * applies the stored text when the view is bound, so the message can be set before or after
 * showing.
 */
package com.zenletor.core.widget

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes

import com.zenletor.core.R
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseDialogFragment
import com.zenletor.core.utils.JLog

class LoadingDialog : BaseDialogFragment() {

    private var message: CharSequence? = null

    private var useImmersionBar: Boolean = false

    override fun getLayout(): Int = R.layout.dialog_loading_core

    override fun getUseImmersionBar(): Boolean {
        return useImmersionBar
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tvLoadingLabel)!!.text = message
        if (!message.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvLoadingLabel)!!.visible()
        }
    }

    /**
     * A null id leaves the message unchanged. A failed text lookup is logged and also returns
     * this, so call chains keep working.
     */
    fun setMessage(@StringRes resId: Int?): LoadingDialog {
        return if (resId != null) {
            try {
                val string = currentActivity.getText(resId)
                return setMessage(string)
            } catch (e: Exception) {
                JLog.e(e.toString())
                this
            }
        } else {
            this
        }
    }

    fun setMessage(message: CharSequence?): LoadingDialog {
        this.message = message
        view?.findViewById<TextView>(R.id.tvLoadingLabel)?.text = this.message
        if (!this.message.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tvLoadingLabel)?.visible()
        }
        return this
    }

    companion object {

        /**
         * create a new Instance [LoadingDialog]
         * @param cancelable Boolean
         * @return LoadingDialog
         */
        @JvmStatic
        fun newInstance(
            cancelable: Boolean = true
        ): LoadingDialog {
            // A dim amount of 0 leaves the background undimmed, and cancelable is passed on to
            // setOutCancelable.
            return LoadingDialog().apply {
                setDimAmount(0f)
                setOutCancelable(cancelable)
            }
        }
    }
}
