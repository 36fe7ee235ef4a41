/*
 * Runs the add-node request for a sector screen as a flow and turns its results into refresh
 * signals. invoke wraps AddSectorNodeRequest in requestFlow and maps each value through
 * RefreshTypeFlow to LEVEL or UPDATE based on the current state. It sends failures to
 * RefreshErrorHandler and collects with the package-level RefreshTypeCollector, which takes only
 * the scope.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.RefreshDataType
import cn.obbenix.services.flowex.requestFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.Syntax
import sector.SectorSideEffect
import sector.SectorState

class SectorLoadLambda(
    private val newNodeName: String,
    private val viewModel: SectorViewModel
) {

    suspend operator fun invoke(scope: Syntax<SectorState, SectorSideEffect>) {
        val nodeFlow = requestFlow { AddSectorNodeRequest(scope, newNodeName, viewModel)() }
        val typeFlow = RefreshTypeFlow(nodeFlow, scope)
        // catch sees only exceptions from the request and the mapping above it; anything thrown by
        // the final collector passes through.
        val finalFlow = typeFlow.catch { RefreshErrorHandler(scope).handle(it) }
        // The fully qualified name selects the package-level one-argument collector, not the
        // nested two-argument class below.
        finalFlow.collect(cn.obbenix.frame.viewmodule.RefreshTypeCollector(scope))
    }

    class RefreshTypeFlow<T>(
        private val flow: Flow<T>,
        private val scope: Syntax<SectorState, SectorSideEffect>
    ) :
        Flow<RefreshDataType> {
        /**
         * Each collect call collects the wrapped flow again, wrapping the downstream collector so
         * that every upstream value becomes one RefreshDataType.
         */
        override suspend fun collect(collector: FlowCollector<RefreshDataType>) {
            flow.collect(RefreshTypeCollector<T>(collector, scope))
        }
    }

    class RefreshTypeCollector<T>(
        private val collector: FlowCollector<RefreshDataType>,
        private val scope: Syntax<SectorState, SectorSideEffect>
    ) : FlowCollector<T> {

        // 上游的值不使用，只按当前状态决定刷新方式
        override suspend fun emit(value: T) {
            // State is read when each value arrives, so a value arriving while isLevelRefresh is
            // true yields LEVEL; otherwise it yields UPDATE.
            val type = if (scope.state.isLevelRefresh) RefreshDataType.LEVEL else RefreshDataType.UPDATE
            collector.emit(type)
        }
    }

}
