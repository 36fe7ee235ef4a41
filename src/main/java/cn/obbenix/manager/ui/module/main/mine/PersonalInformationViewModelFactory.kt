/*
 * Hands out the activity's default ViewModel factory each time it is called, so the activity's own
 * provider builds the ViewModels.
 */
package cn.obbenix.manager.ui.module.main.mine

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PersonalInformationViewModelFactory(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
