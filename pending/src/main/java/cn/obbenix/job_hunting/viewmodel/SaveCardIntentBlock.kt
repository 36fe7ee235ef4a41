package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.Certifications
import cn.obbenix.job_hunting.pojo.ProjectExperiences
import cn.obbenix.job_hunting.pojo.SearchInformation
import cn.obbenix.services.flowex.flowEx

import kotlinx.coroutines.flow.catch

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

import card.WorkerCardSideEffect
import card.WorkerCardState

class SaveCardIntentBlock(
    private val certifications: Certifications?,
    private val huntInfo: SearchInformation?,
    private val personInfo: Map<String, Any>,
    private val projectExperience: ProjectExperiences?,
    private val saveType: String,
    private val model: WorkerCardViewModel
) {
    /**
     * Every call posts loading, then either the collector's two side effects per emitted code or
     * the error handler's side effects.
     */
    suspend operator fun invoke(intent: SimpleSyntax<WorkerCardState, WorkerCardSideEffect>) {
        intent.postSideEffect(WorkerCardSideEffect.ShowLoading())
        val flow = flowEx({
            // A new fetcher is built on each call from the captured card fields, and anything it
            // throws goes to the catch below.
            SaveHuntCardFetcher(certifications, huntInfo, personInfo, projectExperience, saveType, model).fetch()
        }).catch(SaveCardErrorHandler(intent)::invoke)
        
        // This suspends until the flow completes, and the collector only ever receives emitted
        // codes, never exceptions.
        flow.collect(SaveCardCollector(intent))
    }
}
