/*
 * Returns the view-model store of the owner from the wrapped producer, asking that producer again
 * on each call.
 */
package cn.obbenix.manager.ui.module.main.mine

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class MineFragmentViewModelStoreProducer(val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<@JvmSuppressWildcards ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }

}
