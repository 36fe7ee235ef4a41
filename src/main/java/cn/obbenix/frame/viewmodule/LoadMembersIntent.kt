/*
 * Loads the members list from an optional JSON string and stores it in `SectorState`, using a
 * one-shot flow of loader then collector.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.MemberItem
import kotlinx.coroutines.Dispatchers
import sector.SectorSideEffect
import sector.SectorState
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.orbitmvi.orbit.syntax.Syntax

class LoadMembersIntent(private val json: String?) {
    suspend operator fun invoke(syntax: Syntax<SectorState, SectorSideEffect>) {
        // `flowOn` moves only the parsing onto `Dispatchers.Default`, so the reduce in
        // `MembersStateCollector` runs in the caller's context.
        flow<List<MemberItem>?> { MembersJsonLoader(json)(this) }
            .flowOn(Dispatchers.Default)
            .collect(MembersStateCollector(syntax))
    }
}
