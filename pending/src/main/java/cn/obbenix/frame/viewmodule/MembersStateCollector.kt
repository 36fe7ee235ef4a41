package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.MemberItem
import contract.SectorEffect
import contract.SectorState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.d_2

/**
 * Updates SectorState with provided members list.
 */
class MembersStateCollector(
    private val syntax: d_2<SectorState, SectorEffect>
) : FlowCollector<List<MemberItem>?> {
    override suspend fun emit(value: List<MemberItem>?) {
        updateMembers(value)
    }

    private suspend fun updateMembers(list: List<MemberItem>?) {
        // Each emission replaces members wholesale; a null list is stored as null, not turned into
        // an empty list.
        syntax.c { a().reduceMembers(list) }
    }

    companion object {
        private fun SectorState.reduceMembers(list: List<MemberItem>?): SectorState {
            return copy(members = list)
        }
    }
}
