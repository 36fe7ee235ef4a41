/*
 * Cold flow: each collect subscribes to the upstream once, and every emitted struct yields one
 * list through StructFilterCollector.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.ProOrgStruct
import orgstruct.OrgStructIntent
import orgstruct.OrgStructState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.d_2

internal class StructFlow(
    private val upstream: Flow<ProOrgStruct?>,
    private val viewModel: OrgStructViewModelByPro,
    private val intent: d_2<OrgStructState, OrgStructIntent>,
    private val isToNext: Boolean
) : Flow<List<ProOrgStruct>> {

    override suspend fun collect(collector: FlowCollector<List<ProOrgStruct>>) {
        // The caller's collector becomes the filter's downstream, so its lists arrive in upstream
        // order.
        upstream.collect(StructFilterCollector(collector, viewModel, intent, isToNext))
    }
}
