package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.RefreshDataType
import contract.SectorEffect
import contract.SectorState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.d_2

class RefreshTypeCollector(
    private val syntax: d_2<SectorState, SectorEffect>
) : FlowCollector<RefreshDataType> {

    override suspend fun emit(value: RefreshDataType) {
        onRefreshType(value)
    }

    private suspend fun onRefreshType(type: RefreshDataType) {
        // HideLoading always precedes RefreshType, so both arrive in that order for every emitted
        // type.
        syntax.b(SectorEffect.HideLoading())
        syntax.b(SectorEffect.RefreshType(type))
    }
}
