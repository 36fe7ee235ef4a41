/*
 * Function object that gives back the activity's default ViewModel factory, read fresh on every
 * call.
 */
package cn.obbenix.manager.ui.module.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
