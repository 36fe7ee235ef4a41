/*
 * A Moshi-generated JSON model for one node in a tree of organization nodes, where nodeChildren
 * holds the subtree and person is set on person entries. The helpers classify a node from
 * dataType, rootNode, workspaceType and nodeType. getItemType feeds getIcon's fallback drawable,
 * and transformType yields a numeric code. isExpanded, level and isHighlighted are skipped by JSON
 * and hold only in-memory view state.
 */
package cn.obbenix.frame.pojo

import cn.obbenix.resources.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class  AddressBookNode(
    val nodeCode: String? = null,
    val parentNodeCode: String? = null,
    val nodeName: String? = null,
    val icon: String? = null,
    val flags: List<String>? = null,
    val nodeChildren: List<AddressBookNode>? = null,
    val orgNodeId: Long? = null,
    val topOrgNodeId: Long? = null,
    val groupId: Long? = null,
    val nodeType: Int? = null,
    val cooperateType: Int? = null,
    val ouId: Long? = null,
    val ouName: String? = null,
    val workspaceId: Long? = null,
    val workspaceType: Int? = null,
    val workspaceName: String? = null,
    val businessScopes: List<String>? = null,
    val dataType: String? = null,
    val userCnt: Int? = null,
    val person: AddressBookPerson? = null,
    val rootNode: Boolean? = null,
    var editTable: Boolean? = null,
    var batchDelete: Boolean? = null,
    var evaluateAble: Boolean? = null,
    var targetUrl: String? = null,
    var showWage: Boolean? = null,
    val addPersonAuthorized: Boolean? = null,
    var cooperationId: Long? = null, //合作关系
    val mainLabels: List<String>? = null,
    val subLabels: List<String>? = null,
    @Json(ignore = true) var isExpanded: Boolean = false,
    @Json(ignore = true) var level: Int = 0,
    @Json(ignore = true) var isHighlighted: Boolean = false
    ) {
    fun displayName(): String {
        // Person nodes prefer person.realName over nodeName and get a trailing space; other nodes
        // get no space. Both fall back to an empty string.
        return if (isPerson()) {
            (person?.realName ?: nodeName ?: "") + " "
        } else {
            nodeName ?: ""
        }
    }

    /**
     * Returns the server icon string when present, otherwise an Int drawable resource, hence Any?.
     * OTHER, PROJECT and ENTERPRISE have no fallback and may return null.
     */
    fun getIcon(): Any? {
        return when (getItemType()) {
            ItemType.MEMBER -> icon ?: R.drawable.ic_vector_user_head
            ItemType.TEAM, ItemType.GROUP -> icon ?: cn.obbenix.frame.R.drawable.frame_ic_org_detail_team
            ItemType.DEPARTMENT -> icon ?: cn.obbenix.frame.R.drawable.frame_ic_org_detail_dept
            else -> icon
        }
    }

    fun getItemType(): ItemType {
        // The person check comes first, so a person node with rootNode true is still MEMBER. Root
        // nodes ignore nodeType.
        return when {
            isPerson() -> ItemType.MEMBER
            rootNode == true -> {
                if (isEntWorkspace()) ItemType.ENTERPRISE else ItemType.PROJECT
            }
            else -> when (nodeType) {
                1 -> ItemType.DEPARTMENT
                2, 4 -> ItemType.TEAM
                5 -> ItemType.GROUP
                else -> ItemType.OTHER
            }
        }
    }

    fun hasChildren(): Boolean {
        // Both a null list and an empty list give false.
        return nodeChildren?.isNotEmpty() == true
    }

    /**
     * 是否普通企业节点
     */
    fun isEntWorkspace(): Boolean {
        return workspaceType == 1
    }

    /**
     * 是否人员节点
     */
    fun isPerson(): Boolean {
        return dataType == "PERSON"
    }

    /**
     * 是否企业管理工作台中项目下的公司节点
     */
    fun isProjectEnterprise(): Boolean {
        return nodeType == -100
    }

    /**
     * 是否项目节点
     */
    fun isProjectWorkspace(): Boolean {
        return workspaceType == 2
    }

    fun isTeam(): Boolean {
        return cooperateType == 8 || cooperateType == 9
    }

    /**
     * Converts this node into a numeric type code.
     */
    fun transformType(): Int? {
        // Example: workspaceType 1 with nodeType 2 gives 51 even on a root node, while nodeType 1
        // gives 7 if root and 50 otherwise.
        return when {
            //企业管理工作台
            this.workspaceType == 1-> {
                when {
                    nodeType != 1 -> 51
                    rootNode == true -> 7
                    //部门
                    else -> 50
                }
            }
            // Kotlin == on Long? is equals, so two null ids match and return cooperateType, which
            // may itself be null.
            this.orgNodeId == topOrgNodeId -> this.cooperateType
            else -> 7
        }
    }
}
