/*
 * Serves as the catch handler for the save-card flow, posting failure side effects on the stored
 * intent instead of rethrowing.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.pojo.SaveHuntCardCode

import kotlinx.coroutines.flow.FlowCollector

import org.orbitmvi.orbit.syntax.Syntax

import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect as WorkerCardSideEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState

class SaveCardErrorHandler(private val intent: Syntax<WorkerCardState, WorkerCardSideEffect>) {
    suspend operator fun invoke(collector: FlowCollector<SaveHuntCardCode?>, e: Throwable) {
        intent.postSideEffect(WorkerCardSideEffect.SaveStatus(2))
        // SaveStatus(2) is posted for every Throwable, but only an ErrorResponse also shows a
        // message. A null message is shown as an empty string.
        if (e is ErrorResponse) {
            intent.postSideEffect(WorkerCardSideEffect.ShowMessage(e.message ?: ""))
        }
    }
}
