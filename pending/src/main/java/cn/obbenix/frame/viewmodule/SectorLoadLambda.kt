package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.RefreshDataType
import cn.obbenix.services.flowex.FlowSupport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.h_2
import org.orbitmvi.orbit.syntax.d_2
import sector.SectorSideEffect
import sector.SectorState

/**
 * Each call builds a new flow chain, so every invocation issues one more add-node request through
 * FlowSupport.
 */
class SectorLoadLambda(
    private val newNodeName: String,
    private val viewModel: SectorViewModel
) {

    suspend operator fun invoke(scope: d_2<SectorState, SectorSideEffect>) {
        val nodeFlow = FlowSupport.requestFlow(AddSectorNodeRequest(scope, newNodeName, viewModel))
        // Each value from the add-node flow becomes one refresh type. The type is read from the
        // state at the moment of emission, not when the flow is built.
        val typeFlow = RefreshTypeFlow(nodeFlow, scope)
        val finalFlow = h_2.g(typeFlow, RefreshErrorHandler(scope))
        // This suspends until the chain completes. Errors are routed through RefreshErrorHandler
        // first.
        finalFlow.collect(RefreshDataCollector(scope))
    }

    class RefreshTypeFlow<T>(
        private val flow: Flow<T>,
        private val scope: d_2<SectorState, SectorSideEffect>
    ) :
        Flow<RefreshDataType> {
        override suspend fun collect(collector: FlowCollector<RefreshDataType>) {
            flow.collect(RefreshTypeCollector<T>(collector, scope))
        }
    }

    class RefreshTypeCollector<T>(
        private val collector: FlowCollector<RefreshDataType>,
        private val scope: d_2<SectorState, SectorSideEffect>
    ) : FlowCollector<T> {

        // 上游的值不使用，只按当前状态决定刷新方式
        override suspend fun emit(value: T) {
            val type = if (scope.a().isLevelRefresh) RefreshDataType.LEVEL else RefreshDataType.UPDATE
            collector.emit(type)
        }
    }

}
