/*
 * Converts each emitted `Sector` into a triple and passes it to a downstream collector. The triple
 * holds the sector itself, its admin users as `MemberItem`s, and a `TreeBean` that describes its
 * parent. The parent-name list is read from the model at each emission, not captured once.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.Member
import cn.obbenix.frame.pojo.MemberItem
import cn.obbenix.frame.pojo.Sector
import cn.obbenix.frame.pojo.TreeBean
import kotlinx.coroutines.flow.FlowCollector

class SectorTripleCollector(
    private val collector: FlowCollector<Triple<Sector?, ArrayList<MemberItem>, TreeBean>>,
    private val model: SectorViewModel
) : FlowCollector<Sector?> {

    override suspend fun emit(value: Sector?) {
        val sector = value
        val members = ArrayList<MemberItem>()
        val deptAdminUsers: List<Member>? = when (sector) {
            null -> null
            else -> sector.deptAdminUsers
        }
        // A null sector or null `deptAdminUsers` yields an empty members list, never null.
        val memberList = when {
            sector != null && deptAdminUsers != null -> {
                deptAdminUsers.map { adminUser ->
                    MemberItem(
                        id = adminUser.id,
                        name = adminUser.realName,
                        avatarUrl = adminUser.avatarUrl,
                        identityId = adminUser.identityId,
                        identityType = adminUser.identityType
                    )
                }
            }
            else -> emptyList()
        }
        members.addAll(memberList)

        // Drops the sector's own name from the parent names; for example ["A","B","C"] with
        // nodeName "B" gives ["A","C"]. A null model value becomes an empty list.
        val parentNameList = model.getParentNameListValue()
            ?.filter { it != sector?.nodeName }
            ?: emptyList()

        // The `TreeBean` describes the parent node, so for a null sector its id and name are null.
        val treeBean = TreeBean(
            id = sector?.parentNodeId,
            nodeName = sector?.parentNodeName,
            parentNameList = parentNameList
        )
        collector.emit(Triple(sector, members, treeBean))
    }
}
