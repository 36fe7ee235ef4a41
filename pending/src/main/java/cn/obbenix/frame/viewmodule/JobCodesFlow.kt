/*
 * Wraps a flow of project lists so that collecting it passes every list through a JobCodesMapper
 * before the given collector.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.ProjectList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.d_2
import orgstruct.OrgStructIntent
import orgstruct.OrgStructState

internal class JobCodesFlow(
    private val source: Flow<List<ProjectList>>,
    private val syntax: d_2<OrgStructState, OrgStructIntent>,
    private val pro: OrgStructViewModelByPro
) : Flow<List<ProjectList>?> {

    override suspend fun collect(collector: FlowCollector<List<ProjectList>?>) {
        // Each collect call builds its own mapper, so separate collections share no mapper.
        source.collect(JobCodesMapper(collector, syntax, pro))
    }
}
