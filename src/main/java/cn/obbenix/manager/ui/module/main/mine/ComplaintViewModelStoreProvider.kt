/*
 * Returns the activity's ViewModelStore on each call, which scopes any view models kept there to
 * that activity.
 */
package cn.obbenix.manager.ui.module.main.mine

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ComplaintViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
