/*
 * Wraps a nullable count flow so that each value passes through HomeCountChangeCollector, which
 * pairs it with whether it differs from the state's last count.
 */
package cn.obbenix.home.models

import contract.HomeSideEffect
import contract.HomeV3State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class HomeCountChangeFlow(
    private val upstream: Flow<Int?>,
    private val intent: Syntax<HomeV3State, HomeSideEffect>,
) : Flow<Pair<Boolean, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Int>>) {
        upstream.collect(HomeCountChangeCollector(collector, intent))
    }
}
