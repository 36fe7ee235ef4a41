package com.zenletor.core.viewmodel

/**
 * What a ViewModel asks its screen to show: action 0 = loading, 1 = success, 2 = error.
 */
class ViewAction(val action: Int, val message: CharSequence?) {
    companion object {
        fun loading(message: CharSequence?) = ViewAction(0, message)
        fun success(message: CharSequence?) = ViewAction(1, message)
        fun error(message: CharSequence?) = ViewAction(2, message)
    }
}
