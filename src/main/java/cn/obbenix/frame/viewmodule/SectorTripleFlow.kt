/*
 * Wraps a `Sector` flow as a cold flow of triples. Each `collect` subscribes to the upstream
 * afresh and maps every emitted item through a new `SectorTripleCollector`.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.MemberItem
import cn.obbenix.frame.pojo.Sector
import cn.obbenix.frame.pojo.TreeBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SectorTripleFlow(
    private val upstream: Flow<Sector?>,
    private val model: SectorViewModel
) : Flow<Triple<Sector?, ArrayList<MemberItem>, TreeBean>> {
    override suspend fun collect(collector: FlowCollector<Triple<Sector?, ArrayList<MemberItem>, TreeBean>>) {
        upstream.collect(SectorTripleCollector(collector, model))
    }
}
