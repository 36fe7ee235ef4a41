/*
 * Runs inside an Orbit intent. It builds a one-shot flow from PendingItemRemover and collects it
 * with PendingDataCollector, so the shortened wrapper reaches state through PendingDataReducer.
 */
package cn.obbenix.home.models

import cn.obbenix.home.pojo.PendingDataV2
import contract.HomeSideEffect
import contract.HomeV3State
import kotlinx.coroutines.flow.flow
import org.orbitmvi.orbit.syntax.Syntax

class RemovePendingItemIntent(
    private val item: PendingDataV2,
) : suspend (Syntax<HomeV3State, HomeSideEffect>) -> Unit {
    override suspend fun invoke(intent: Syntax<HomeV3State, HomeSideEffect>) {
        flow(PendingItemRemover(intent, item))
            .collect(PendingDataCollector(intent))
    }
}
