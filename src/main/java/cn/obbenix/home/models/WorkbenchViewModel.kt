/*
 * Keeps workbench state in an Orbit container that starts with both fields null. loadApps fetches
 * apps from a new HomeRepository. On success it replaces the whole state, clearing any earlier
 * error.
 */
package cn.obbenix.home.models

import cn.obbenix.base.BaseViewModel
import cn.obbenix.home.repositories.HomeRepository
import com.tencent.mmkv.MMKV
import contract.WorkbenchState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class WorkbenchViewModel : BaseViewModel(), ContainerHost<WorkbenchState, Any> {

    private val dataService by lazy(WorkbenchPendingServiceProvider)
    override val container: Container<WorkbenchState, Any> =
        container(WorkbenchState(null, null))

    /**
     * This is kept as a Lazy object rather than a delegate, so the WorkbenchService lookup runs
     * only when its value is first read.
     */
    private val lazyHelper = lazy(HomeWorkbenchServiceProvider)

    private val storage = MMKV.mmkvWithID("workBench")

    /** The apps of the current workspace; a failed load keeps the apps shown and its message. */
    fun loadApps() = intent {
        runCatching { HomeRepository().apps() }
            .onSuccess { reduce { WorkbenchState(it, null) } }
            .onFailure { reduce { state.copy(error = it.message) } }
    }
}
