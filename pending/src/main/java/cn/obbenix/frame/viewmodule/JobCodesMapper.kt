/*
 * Reads the current workspace's job codes from each project list, posts them as JobCodesLoaded,
 * then forwards the untouched list downstream.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.ProjectList
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.d_2
import orgstruct.OrgStructIntent
import orgstruct.OrgStructState

internal class JobCodesMapper(
    private val collector: FlowCollector<List<ProjectList>?>,
    private val syntax: d_2<OrgStructState, OrgStructIntent>,
    private val pro: OrgStructViewModelByPro
) : FlowCollector<List<ProjectList>?> {

    override suspend fun emit(value: List<ProjectList>?) {
        // Takes the first entry matching pro.currentWorkspaceId; a null list, no match or null
        // jobCodes all give JobCodesLoaded(emptyList()).
        val jobCodes = value
            ?.firstOrNull { it.workspaceId ==  pro.currentWorkspaceId}
            ?.jobCodes
            ?: emptyList()

        syntax.b(OrgStructIntent.JobCodesLoaded(jobCodes))

        // 继续收集
        collector.emit(value)
    }
}
