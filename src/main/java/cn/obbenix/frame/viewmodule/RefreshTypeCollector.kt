/*
 * Forwards each emitted `RefreshDataType` to the view as side effects.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.RefreshDataType
import sector.SectorSideEffect
import sector.SectorState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class RefreshTypeCollector(
    private val syntax: Syntax<SectorState, SectorSideEffect>
) : FlowCollector<RefreshDataType> {

    override suspend fun emit(value: RefreshDataType) {
        onRefreshType(value)
    }

    private suspend fun onRefreshType(type: RefreshDataType) {
        // Hides loading before posting `RefreshType`, so the view reacts to the new type with no
        // spinner still showing.
        syntax.postSideEffect(SectorSideEffect.HideLoading())
        syntax.postSideEffect(SectorSideEffect.RefreshType(type))
    }
}
