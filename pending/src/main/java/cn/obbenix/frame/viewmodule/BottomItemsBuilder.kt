/*
 * Builds the bottom action items for the current org-structure node and emits them to a
 * FlowCollector, such as BottomItemsReducer. Which items appear depends on breadcrumb depth, the
 * node's itemType and addPersonAuthorized flag, and per-type checks on ouId or editTable. Every
 * item comes from a nullable field of OrgStructViewModelByPro, and null ones are skipped.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.BreadCrumb
import cn.obbenix.frame.pojo.StructBottomItem
import cn.obbenix.frame.pojo.StructType
import contract.OrgStructIntent
import contract.OrgStructState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.d_2

internal class BottomItemsBuilder(
    private val intent: d_2<OrgStructState, OrgStructIntent>,
    private val pro: OrgStructViewModelByPro,
    private val breadCrumb: List<BreadCrumb>
) {
    suspend operator fun invoke(collector: FlowCollector<List<StructBottomItem>>) {
        // The existing bottomItems are copied and cleared at once, so the emitted list holds only
        // items added below.
        val currentList = intent.a().bottomItems.toMutableList()
        currentList.clear()
        val current = pro.currentStruct()
        val itemType = current?.itemType
        val isGroup = itemType == StructType.TEAM || itemType == StructType.GROUP
        // A missing current node counts as authorized.
        val hasAddAuthorized = current?.addPersonAuthorized ?: true
        // The first breadcrumb level of a non-team node offers the root actions
        if (breadCrumb.size == 1 && !isGroup) {
            if (hasAddAuthorized) {
                pro.ouBottomItem?.let { currentList.add(it) }
                pro.commonBottomItem?.let { currentList.add(it) }
            }
            // A non-null rootOnlyBottomItem replaces both rootBottomItem and rootExtraBottomItem.
            if (pro.rootOnlyBottomItem == null) {
                pro.rootBottomItem?.let { currentList.add(it) }
                pro.rootExtraBottomItem?.let { currentList.add(it) }
            } else {
                pro.rootOnlyBottomItem?.let { currentList.add(it) }
            }
        } else if (hasAddAuthorized) {
            // Deeper levels, and teams or groups at the first level, add items only when the
            // node's ouId equals pro.ouId or editTable is true.
            when (itemType) {
                StructType.ENTERPRISE, StructType.DEPARTMENT -> {
                    pro.ouBottomItem?.let {
                        if (pro.ouId == current?.ouId) {
                            currentList.add(it)
                        }
                    }
                    pro.commonBottomItem?.let {
                        if (pro.ouId == current?.ouId) {
                            currentList.add(it)
                        }
                    }
                }

                StructType.TEAM -> {
                    pro.teamBottomItem?.let {
                        if (current?.editTable == true) {
                            currentList.add(it)
                        }
                    }
                    pro.commonBottomItem?.let {
                        if (current?.editTable == true) {
                            currentList.add(it)
                        }
                    }
                }

                StructType.GROUP -> {
                    pro.commonBottomItem?.let {
                        if (current?.editTable == true) {
                            currentList.add(it)
                        }
                    }
                }

                else -> {}
            }
        }
        // The list is emitted even when empty.
        collector.emit(currentList)
    }
}
