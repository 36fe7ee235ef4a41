/*
 * Builds the next home state from a pending-data wrapper. It stores the wrapper as
 * workbenchWrapper, sets pendingWrapper to 2, clears loading and keeps searchHot. It gives num a
 * fresh random value, so the new state is unlikely to equal the previous one.
 */
package cn.obbenix.home.models

import cn.obbenix.home.pojo.DataWrapper
import cn.obbenix.home.pojo.PendingDataV2
import contract.HomeV3State
import kotlin.random.Random
import org.orbitmvi.orbit.syntax.IntentContext

class PendingDataReducer(
    private val wrapper: DataWrapper<PendingDataV2>,
) : (IntentContext<HomeV3State>) -> HomeV3State {
    override fun invoke(reduce: IntentContext<HomeV3State>): HomeV3State = reduce.state.copy(
        num = Random.nextInt(),
        pendingWrapper = 2,
        workbenchWrapper = wrapper,
        searchHot = reduce.state.searchHot,
        loading = false
    )
}
