package cn.obbenix.home.models

import contract.HomeSideEffect
import contract.HomeV3State
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class HomeCountChangeCollector(
    private val collector: FlowCollector<Pair<Boolean, Int>>,
    private val intent: Syntax<HomeV3State, HomeSideEffect>,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // A null value always counts as a change; otherwise compare with the stored value (null as 0)
        val changeStatus = value == null || (intent.state.lastCount ?: 0) != value
        // Stored after the comparison, so the next value is checked against this one; a null is
        // kept as null.
        intent.state.lastCount = value
        collector.emit(Pair(changeStatus, value ?: 0))
    }
}
