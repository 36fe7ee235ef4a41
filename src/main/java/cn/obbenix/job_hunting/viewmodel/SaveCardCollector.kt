/*
 * Acts as the flow collector for the save-card request, turning each emitted result code into two
 * side effects on the Orbit intent it was built with.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.SaveHuntCardCode

import kotlinx.coroutines.flow.FlowCollector

import org.orbitmvi.orbit.syntax.Syntax

import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect as WorkerCardSideEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState

class SaveCardCollector(private val intent: Syntax<WorkerCardState, WorkerCardSideEffect>) : FlowCollector<SaveHuntCardCode?> {
    override suspend fun emit(value: SaveHuntCardCode?) {
        onCodeEmitted(value)
    }
    suspend fun onCodeEmitted(code: SaveHuntCardCode?) {
        intent.postSideEffect(WorkerCardSideEffect.SaveStatus(0))
        // SaveStatus(0) is posted before the result. A null code, or one with no error code, gives
        // SaveResult(null).
        intent.postSideEffect(WorkerCardSideEffect.SaveResult(code?.errorCode))
    }
}
