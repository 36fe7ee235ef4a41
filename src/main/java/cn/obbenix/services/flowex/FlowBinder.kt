package cn.obbenix.services.flowex

import androidx.lifecycle.LifecycleOwner
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.observe

/** Binds a view model's side effects to a screen for as long as the screen is started. */
object FlowBinder {
    fun <S : Any, E : Any> bind(viewModel: ContainerHost<S, E>, lifecycleOwner: LifecycleOwner, onEffect: (E) -> Unit) {
        viewModel.observe(lifecycleOwner, sideEffect = { onEffect(it) })
    }
}
