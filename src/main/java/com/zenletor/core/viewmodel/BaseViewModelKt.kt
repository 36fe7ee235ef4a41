/*
 * Binds a BaseViewModel's ViewAction stream to a screen's loading UI. The owner's concrete type
 * picks the branch. List screens also stop their refresh and load-more indicators, while plain
 * screens only switch their load state. Success and error also toast the message. An owner that is
 * none of the four types is observed but gets no reaction.
 */
@file:JvmName("BaseViewModelKt")

package com.zenletor.core.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.livedata.EventObserver
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.ui.base.BaseFragment
import com.zenletor.core.ui.base.list.BaseListActivity
import com.zenletor.core.ui.base.list.BaseListFragment

/**
 * ViewModel.ViewAction观察
 */
fun BaseViewModel.observeViewAction(owner: LifecycleOwner) {
    // Observation is tied to the owner's lifecycle, so updates stop once the owner is destroyed.
    viewAction.observe(owner, object : EventObserver<ViewAction>() {
        override fun onChanged(action: ViewAction) {
            // action: 0 = loading, 1 = success, 2 = error
            if (owner is BaseListActivity<*>) {
                // List types are tested first, so a list screen that also extends BaseActivity or
                // BaseFragment still reaches the list branch.
                when (action.action) {
                    0 -> owner.showLoading(action.message)
                    1 -> {
                        owner.showLoadSuccess()
                        // Both indicators are finished on success and error alike, so whichever
                        // paging gesture started the load stops spinning.
                        owner.finishRefresh()
                        owner.finishLoadMore()
                        owner.toast(action.message)
                    }
                    2 -> {
                        owner.showLoadFailed()
                        owner.finishRefresh()
                        owner.finishLoadMore()
                        owner.toast(action.message)
                    }
                    else -> {
                        // Any code other than 0, 1 or 2 is treated as a bug and crashes the
                        // observer.
                        throw RuntimeException("ViewAction State Error!")
                    }
                }
            } else if (owner is BaseActivity) {
                // Plain activities have no paging, so only the load state changes before the
                // toast.
                when (action.action) {
                    0 -> owner.showLoading(action.message)
                    1 -> {
                        owner.showLoadSuccess()
                        owner.toast(action.message)
                    }
                    2 -> {
                        owner.showLoadFailed()
                        owner.toast(action.message)
                    }
                    else -> {
                        throw RuntimeException("ViewAction State Error!")
                    }
                }
            } else if (owner is BaseListFragment<*>) {
                // Mirrors the BaseListActivity branch for list fragments.
                when (action.action) {
                    0 -> owner.showLoading(action.message)
                    1 -> {
                        owner.showLoadSuccess()
                        owner.finishRefresh()
                        owner.finishLoadMore()
                        owner.toast(action.message)
                    }
                    2 -> {
                        owner.showLoadFailed()
                        owner.finishRefresh()
                        owner.finishLoadMore()
                        owner.toast(action.message)
                    }
                    else -> {
                        throw RuntimeException("ViewAction State Error!")
                    }
                }
            } else if (owner is BaseFragment) {
                // Mirrors the BaseActivity branch for plain fragments.
                when (action.action) {
                    0 -> owner.showLoading(action.message)
                    1 -> {
                        owner.showLoadSuccess()
                        owner.toast(action.message)
                    }
                    2 -> {
                        owner.showLoadFailed()
                        owner.toast(action.message)
                    }
                    else -> {
                        throw RuntimeException("ViewAction State Error!")
                    }
                }
            }
        }
    })
}
