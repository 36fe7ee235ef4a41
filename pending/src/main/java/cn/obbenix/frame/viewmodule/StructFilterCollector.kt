/*
 * Turns each upstream struct into a StructSelected intent plus a flat child list sent downstream.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.ProOrgStruct
import orgstruct.OrgStructIntent
import orgstruct.OrgStructState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.d_2

internal class StructFilterCollector(
    private val downstream: FlowCollector<List<ProOrgStruct>>,
    private val viewModel: OrgStructViewModelByPro,
    private val intent: d_2<OrgStructState, OrgStructIntent>,
    private val isToNext: Boolean
) : FlowCollector<ProOrgStruct?> {

    override suspend fun emit(value: ProOrgStruct?) {
        // A non-null value is stored as current; null falls back to getCurrentStruct() and
        // produces an empty list.
        val selected = value?.let { viewModel.setCurrentStruct(it); it } ?: viewModel.getCurrentStruct()
        intent.b(OrgStructIntent.StructSelected(selected, isToNext))
        // Cooperation cards precede user cards, which are modified in place; 2 cooperation and 3
        // user cards give 5 entries.
        val structs = mutableListOf<ProOrgStruct>().apply {
            value?.cooperationCards?.let { addAll(it) }
            // user cards get node type -100 and show their real name
            value?.userCards?.map { m -> m.apply { nodeType = -100; name = m.realName }.let { add(it) } }
        }
        downstream.emit(structs)
    }
}
