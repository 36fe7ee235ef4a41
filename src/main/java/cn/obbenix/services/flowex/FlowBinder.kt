package cn.obbenix.services.flowex

import androidx.lifecycle.LifecycleOwner
import cn.obbenix.base.pojo.HttpResponse
import kotlinx.coroutines.flow.Flow
import org.orbitmvi.orbit.ContainerHost
import androidx.lifecycle.Lifecycle
import org.orbitmvi.orbit.viewmodel.observe

/** Binds a view model's side effects to a screen for as long as the screen is started. */
object FlowBinder {
    fun <S : Any, E : Any> bind(viewModel: ContainerHost<S, E>, lifecycleOwner: LifecycleOwner, onEffect: (E) -> Unit) {
        viewModel.observe(lifecycleOwner, sideEffect = { onEffect(it) })
    }

    /** A request's data as a flow, as [requestFlow]. */
    fun <T> bind(block: suspend () -> HttpResponse<T>): Flow<T> = requestFlow(block)
}

/** Renders a view model's states and handles its side effects for as long as [owner] is started. */
fun <S : Any, E : Any> ContainerHost<S, E>.bind(owner: LifecycleOwner, state: (S) -> Unit, sideEffect: (E) -> Unit = {}) =
    observe(owner, state = state, sideEffect = sideEffect)

/** [handlerEffect] gets the view model's side effects for as long as [owner] is started. */
fun <S : Any, E : Any> ContainerHost<S, E>.observe(owner: LifecycleOwner, handlerEffect: (E) -> Unit) =
    observe(owner, sideEffect = { handlerEffect(it) })

/** [state] renders the view model's states, [handlerEffect] gets its side effects, for as long as [owner] is started. */
fun <S : Any, E : Any> ContainerHost<S, E>.observe(owner: LifecycleOwner, state: (S) -> Unit, handlerEffect: (E) -> Unit) = bind(owner, state, handlerEffect)

/** As [bind], as the login module's sheets name it. */
fun <S : Any, E : Any> ContainerHost<S, E>.bindRenderState(owner: LifecycleOwner, state: (S) -> Unit, sideEffect: (E) -> Unit) = bind(owner, state, sideEffect)

/** As [bind], from [lifecycleState] on. */
fun <S : Any, E : Any> ContainerHost<S, E>.bindFlowAction(owner: LifecycleOwner, state: (S) -> Unit, sideEffect: (E) -> Unit) = bind(owner, state, sideEffect)

fun <S : Any, E : Any> ContainerHost<S, E>.observe(owner: LifecycleOwner, sideEffect: (E) -> Unit, state: (S) -> Unit, lifecycleState: Lifecycle.State) =
    observe(owner, lifecycleState, state = { state(it) }, sideEffect = { sideEffect(it) })

/** [viewModel]'s states to [state] and side effects to [sideEffect], from [lifecycleState] on. */
fun <S : Any, E : Any> collect(viewModel: ContainerHost<S, E>, owner: LifecycleOwner, state: (S) -> Unit, sideEffect: (E) -> Unit, lifecycleState: Lifecycle.State) =
    viewModel.observe(owner, sideEffect, state, lifecycleState)
