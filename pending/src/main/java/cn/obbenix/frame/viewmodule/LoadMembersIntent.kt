package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.MemberItem
import contract.SectorEffect
import contract.SectorState
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.g1
import org.orbitmvi.orbit.syntax.d_2

class LoadMembersIntent(private val json: String?) {
    suspend operator fun invoke(syntax: d_2<SectorState, SectorEffect>) {
        // Parsing runs in the context given to flowOn, while the state update runs in the
        // collector's context.
        flow<List<MemberItem>?> { MembersJsonLoader(json)(this) }
            .flowOn(g1.a())
            .collect(MembersStateCollector(syntax))
    }
}
