/*
 * Function object that returns the activity's viewModelStore at the moment it is called.
 */
package cn.obbenix.manager.ui.module.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
