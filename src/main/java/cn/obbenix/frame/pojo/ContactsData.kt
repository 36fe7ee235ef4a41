/*
 * Models one contacts entry: only the four fields without @Json(ignore = true) are read from or
 * written to JSON. The ignored fields start at their defaults and are set by code afterwards.
 * hasSameContentAs gives a field-by-field check separate from the data-class equals.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 内部通讯录
 */
@JsonClass(generateAdapter = true)
data class ContactsData(
        var workspaceId: Long? = null,
        var workspaceType: Int? = null,
        var workspaceMembersCount: Int? = null,
        val participateDept: List<DeptData>? = null,
        @Json(ignore = true) var name: String? = null,
        @Json(ignore = true) var nodeName: String? = null, // 部门or职务名称
        @Json(ignore = true) var itemType: ItemType = ItemType.NAME,
        @Json(ignore = true) var level: Int = 0,
        @Json(ignore = true) var ouId: Long? = null,
        @Json(ignore = true) var nodeId: Long? = null,      // 部门or职务id
        @Json(ignore = true) var membersCount: Int? = null, // 表示部门or职务下人员数
        @Json(ignore = true) var mixedNodeType: Int? = null, // 混合树，节点类型
        @Json(ignore = true) var cooperationId: Long? = null //内部协作模式，树找到对应协作模式id
) {
    /**
     * Objects built by the JSON adapter always carry NAME here, because itemType is never read
     * from JSON.
     */
    enum class ItemType {
        NAME, TITLE, DEPT_TITLE, DEPT
    }

    // 判断内容是否相等
    fun hasSameContentAs(other: ContactsData): Boolean {
        // Only a subset of fields is compared: name, participateDept, workspaceMembersCount,
        // mixedNodeType and cooperationId are not checked, so entries that differ only there count
        // as the same.
        return other.nodeId == this.nodeId &&
                other.workspaceId == this.workspaceId &&
                other.membersCount == this.membersCount &&
                other.ouId == this.ouId &&
                other.workspaceType == this.workspaceType &&
                other.nodeName == this.nodeName &&
                other.itemType == this.itemType &&
                other.level == this.level &&
                other.membersCount == this.membersCount

    }
}
