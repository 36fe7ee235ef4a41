/*
 * Turns each emitted pending-data wrapper into a state reduction on the given intent by handing it
 * to PendingDataReducer. Wrappers are reduced one after another in the order the upstream flow
 * emits them.
 */
package cn.obbenix.home.models

import cn.obbenix.home.pojo.DataWrapper
import cn.obbenix.home.pojo.PendingDataV2
import contract.HomeSideEffect
import contract.HomeV3State
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class PendingDataCollector(
    private val intent: Syntax<HomeV3State, HomeSideEffect>,
) : FlowCollector<DataWrapper<PendingDataV2>> {
    override suspend fun emit(value: DataWrapper<PendingDataV2>) {
        handleWrapper(value)
    }

    private suspend fun handleWrapper(wrapper: DataWrapper<PendingDataV2>) {
        intent.reduce(PendingDataReducer(wrapper))
    }
}
