/*
 * Final collector of a structure load: each list passes HideLoading, then a state update via
 * intent.c.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.ProOrgStruct
import orgstruct.OrgStructIntent
import orgstruct.OrgStructState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.c_2
import org.orbitmvi.orbit.syntax.d_2

internal class StructCollector(
    private val intent: d_2<OrgStructState, OrgStructIntent>
) : FlowCollector<List<ProOrgStruct>> {

    override suspend fun emit(value: List<ProOrgStruct>) {
        emitStructs(value)
    }

    private suspend fun emitStructs(value: List<ProOrgStruct>) {
        intent.b(OrgStructIntent.HideLoading)
        intent.c { reduceStructs(value, this) }
    }

    private fun reduceStructs(
        structs: List<ProOrgStruct>,
        scope: c_2<OrgStructState>
    ): OrgStructState {
        // Copy keeps every other field, sets status to 1 and replaces structs outright, so an
        // empty list clears the previous structs.
        return scope.a().copy(status = 1, structs = structs)
    }
}
