/*
 * Emits to the given collector the current workbench wrapper without one pending item. With no
 * wrapper in state, it starts from an empty DataWrapper and emits one with an empty list.
 */
package cn.obbenix.home.models

import cn.obbenix.home.pojo.DataWrapper
import cn.obbenix.home.pojo.PendingDataV2
import contract.HomeSideEffect
import contract.HomeV3State
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class PendingItemRemover(
    private val intent: Syntax<HomeV3State, HomeSideEffect>,
    private val item: PendingDataV2,
) : suspend (FlowCollector<DataWrapper<PendingDataV2>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DataWrapper<PendingDataV2>>) {
        // Emit a copy of the current wrapper without the removed item
        val wrapper = intent.state.workbenchWrapper?.copy() ?: DataWrapper()
        val list = wrapper.list?.toMutableList() ?: mutableListOf()
        // Only the first element equal to item is dropped; if nothing matches, the emitted list
        // keeps every element.
        list.remove(item)
        wrapper.list = list
        collector.emit(wrapper)
    }
}
