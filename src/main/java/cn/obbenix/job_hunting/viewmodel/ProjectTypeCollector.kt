/*
 * Wraps an intent in a collector that reduces each received project-type list, null included, into
 * state through ProjectTypeReducer.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.ProjectTypeBean
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect as WorkerCardSideEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

fun ProjectTypeCollector(intent: Syntax<WorkerCardState, WorkerCardSideEffect>) =
    FlowCollector<List<ProjectTypeBean>?> { intent.reduce(ProjectTypeReducer(it)) }
