/*
 * Runs one structure load: optional ShowLoading, then a query-backed upstream mapped by StructFlow
 * and collected by StructCollector.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.services.flowex.FlowEx
import orgstruct.OrgStructIntent
import orgstruct.OrgStructState
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.d_2

internal class LoadStructsAction(
    private val viewModel: OrgStructViewModelByPro,
    private val isShowLoading: Boolean,
    private val isOuId: Boolean,
    private val isToNext: Boolean
) {

    suspend fun run(intent: d_2<OrgStructState, OrgStructIntent>) {
        if (isShowLoading) {
            intent.b(OrgStructIntent.ShowLoading)
        }
        val upstream = FlowEx.fromSuspend(OrgStructQueryRequest(viewModel, isOuId))
        // With catch placed after StructFlow, failures from the query or from
        // StructFilterCollector go to LoadErrorHandler and end the flow without rethrowing, while
        // errors thrown inside StructCollector are not caught here.
        StructFlow(upstream, viewModel, intent, isToNext)
            .catch { with(LoadErrorHandler(intent)) { handle(it) } }
            .collect(StructCollector(intent))
    }
}
