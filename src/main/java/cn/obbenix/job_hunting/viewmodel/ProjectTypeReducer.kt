/*
 * Reducer that copies the current state with projectTypes replaced by the given list, so a null
 * list sets it to null.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.ProjectTypeBean
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState
import org.orbitmvi.orbit.syntax.IntentContext

fun ProjectTypeReducer(projectTypes: List<ProjectTypeBean>?): IntentContext<WorkerCardState>.() -> WorkerCardState = {
    state.copy(projectTypes = projectTypes)
}
