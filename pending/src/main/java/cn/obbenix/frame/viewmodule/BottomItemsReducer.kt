/*
 * Collects each emitted bottom-item list and writes it into OrgStructState through intent.c,
 * setting status to 2 alongside the new bottomItems.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.StructBottomItem
import contract.OrgStructIntent
import contract.OrgStructState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.c_2
import org.orbitmvi.orbit.syntax.d_2

internal class BottomItemsReducer(
    private val intent: d_2<OrgStructState, OrgStructIntent>
) : FlowCollector<List<StructBottomItem>> {

    /**
     * Copies the state with status 2 and the given bottomItems.
     */
    private fun reduceBottomItems(
        list: List<StructBottomItem>,
        reduce: c_2<OrgStructState>
    ) = reduce.a().copy(status = 2, bottomItems = list)

    suspend fun updateBottomItems(list: List<StructBottomItem>) {
        intent.c {
            reduceBottomItems(list, this)
        }
    }

    override suspend fun emit(value: List<StructBottomItem>) {
        updateBottomItems(value)
    }
}
