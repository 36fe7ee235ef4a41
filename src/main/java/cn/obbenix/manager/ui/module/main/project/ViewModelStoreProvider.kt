/*
 * Turns an owner-producing function into a ViewModelStore producer. Each call asks the producer
 * again and returns that owner's viewModelStore.
 */
package cn.obbenix.manager.ui.module.main.project

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner


public class ViewModelStoreProvider (private val  ownerProducer:  ()->ViewModelStoreOwner ) :  ()->ViewModelStore{
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
