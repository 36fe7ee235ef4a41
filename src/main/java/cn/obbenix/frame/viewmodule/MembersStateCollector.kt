/*
 * Receives member lists from a flow and writes each one into `SectorState.members` through Orbit's
 * `reduce`.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.MemberItem
import sector.SectorSideEffect
import sector.SectorState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Updates SectorState with provided members list.
 */
class MembersStateCollector(
    private val syntax: Syntax<SectorState, SectorSideEffect>
) : FlowCollector<List<MemberItem>?> {
    override suspend fun emit(value: List<MemberItem>?) {
        updateMembers(value)
    }

    private suspend fun updateMembers(list: List<MemberItem>?) {
        // Each emission replaces the whole list rather than merging, and a null value clears the
        // members.
        syntax.reduce { state.reduceMembers(list) }
    }

    companion object {
        /**
         * Returns a copy of the state with only the members changed.
         */
        private fun SectorState.reduceMembers(list: List<MemberItem>?): SectorState {
            return copy(members = list)
        }
    }
}
