/*
 * Supplies the given activity's default view-model provider factory, read again each time the
 * producer is invoked.
 */
package cn.obbenix.manager.ui.module.main.mine

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ModifyPhoneSecondViewModelFactoryProducer(private val activity: ComponentActivity) :
    Function0<@JvmSuppressWildcards ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
