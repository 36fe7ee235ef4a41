/*
 * Calls ownerProducer each time it is invoked and returns that owner's viewModelStore, so the
 * owner is resolved lazily rather than at construction.
 */
package cn.obbenix.manager.ui.module.main.bench

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
