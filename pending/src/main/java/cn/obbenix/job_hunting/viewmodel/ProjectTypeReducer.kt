package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.ProjectTypeBean
import contract.WorkerCardState
import org.orbitmvi.orbit.syntax.simple.SimpleContext

/**
 * A null list passes through and clears any project types already in state.
 */
fun ProjectTypeReducer(projectTypes: List<ProjectTypeBean>?): SimpleContext<WorkerCardState>.() -> WorkerCardState = {
    state.copy(projectTypes = projectTypes)
}
