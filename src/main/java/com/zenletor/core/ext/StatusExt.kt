package com.zenletor.core.ext

import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.ui.base.BaseFragment
import com.zenletor.core.widget.LoadingDialog

/**
 * The first load shows the status page, if there is one; later loads show the loading dialog, so
 * a page never shows two loadings at once.
 */
fun BaseActivity.showLoading(message: CharSequence? = null) {
    val holder = statusHolder
    if (isFirstLoading && holder != null) holder.showLoading()
    else (loadingDialog ?: LoadingDialog.newInstance().also { loadingDialog = it }).setMessage(message).show(this)
}

fun BaseActivity.showLoadSuccess() {
    isFirstLoading = false
    statusHolder?.showLoadSuccess()
    loadingDialog?.dismiss()
}

/**
 * The failed page shows only while the first load has not succeeded.
 */
fun BaseActivity.showLoadFailed() {
    if (isFirstLoading) statusHolder?.showLoadFailed()
    loadingDialog?.dismiss()
}

fun BaseFragment.showLoading(message: CharSequence? = null) {
    val holder = statusHolder
    if (isFirstLoading && holder != null) holder.showLoading()
    else (loadingDialog ?: LoadingDialog.newInstance().also { loadingDialog = it }).setMessage(message).show(this)
}

fun BaseFragment.showLoadSuccess() {
    isFirstLoading = false
    statusHolder?.showLoadSuccess()
    loadingDialog?.dismiss()
}

fun BaseFragment.showLoadFailed() {
    if (isFirstLoading) statusHolder?.showLoadFailed()
    loadingDialog?.dismiss()
}
