/*
 * Base ViewModel that reports loading, success and error states to the UI as ViewAction events.
 * Each event carries an optional message, given either as text or as a string resource.
 */
package com.zenletor.core.viewmodel

import androidx.lifecycle.ViewModel
import com.zenletor.core.BaseApp
import com.zenletor.core.livedata.ELiveData
import com.zenletor.core.livedata.EventLiveData

abstract class BaseViewModel : ViewModel() {
    private val _viewAction = EventLiveData<ViewAction>()
    /**
     * Exposed as read-only ELiveData; only this class can post to it.
     */
    val viewAction: ELiveData<ViewAction> = _viewAction

    fun applyLoading(resId: Int) {
        applyLoading(BaseApp.instance.getString(resId))
    }

    fun applyLoading(message: CharSequence? = null) {
        // postValue lets these methods be called from background threads.
        _viewAction.postValue(ViewAction.loading(message))
    }

    fun applySuccess(resId: Int) {
        applySuccess(BaseApp.instance.getString(resId))
    }

    fun applySuccess(message: CharSequence? = null) {
        _viewAction.postValue(ViewAction.success(message))
    }

    fun applyError(resId: Int) {
        applyError(BaseApp.instance.getString(resId))
    }

    fun applyError(message: CharSequence? = null) {
        _viewAction.postValue(ViewAction.error(message))
    }
}
