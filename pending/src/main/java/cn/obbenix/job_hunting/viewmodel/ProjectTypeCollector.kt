package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.ProjectTypeBean
import contract.WorkerCardSideEffect
import contract.WorkerCardState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Every emission, null included, replaces projectTypes in state rather than merging.
 */
fun ProjectTypeCollector(intent: SimpleSyntax<WorkerCardState, WorkerCardSideEffect>) =
    FlowCollector<List<ProjectTypeBean>?> { intent.reduce(ProjectTypeReducer(it)) }
