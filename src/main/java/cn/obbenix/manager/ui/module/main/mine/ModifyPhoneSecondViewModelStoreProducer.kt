/*
 * Supplies the given activity's view-model store, so view models made with it are scoped to that
 * activity.
 */
package cn.obbenix.manager.ui.module.main.mine

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ModifyPhoneSecondViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<@JvmSuppressWildcards ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore

}
