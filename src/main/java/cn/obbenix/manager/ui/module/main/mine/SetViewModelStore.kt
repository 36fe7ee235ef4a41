/*
 * Returns the activity's ViewModelStore, so ViewModels obtained through it live as long as that
 * activity.
 */
package cn.obbenix.manager.ui.module.main.mine

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SetViewModelStore(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
