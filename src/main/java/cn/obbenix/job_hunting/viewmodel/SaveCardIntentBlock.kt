/*
 * Runs one save-card intent by first showing loading, then building a request flow around
 * SaveHuntCardFetcher with the given card data. SaveCardErrorHandler handles failures through
 * catch, and SaveCardCollector handles emitted codes; both post to the same intent.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.Certifications
import cn.obbenix.job_hunting.pojo.ProjectExperiences
import cn.obbenix.job_hunting.pojo.SearchInformation
import cn.obbenix.services.flowex.requestFlow

import kotlinx.coroutines.flow.catch

import org.orbitmvi.orbit.syntax.Syntax

import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect as WorkerCardSideEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState

class SaveCardIntentBlock(
    private val certifications: Certifications?,
    private val huntInfo: SearchInformation?,
    private val personInfo: Map<String, Any>,
    private val projectExperience: ProjectExperiences?,
    private val saveType: String,
    private val model: WorkerCardViewModel
) {
    suspend operator fun invoke(intent: Syntax<WorkerCardState, WorkerCardSideEffect>) {
        intent.postSideEffect(WorkerCardSideEffect.ShowLoading())
        // catch wraps everything upstream, so a failure in the fetch goes to the error handler
        // rather than being thrown from collect.
        val flow = requestFlow({
            SaveHuntCardFetcher(model, certifications, huntInfo, personInfo, projectExperience, saveType)()
        }).catch(SaveCardErrorHandler(intent)::invoke)
        
        // collect suspends until the flow completes, so invoke returns only after the result or
        // error side effects have been posted.
        flow.collect(SaveCardCollector(intent))
    }
}
