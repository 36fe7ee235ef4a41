/*
 * Moshi-serialized organization node; when their keys are absent, nodeType, nodeUserCount and
 * nodeTypeAlias fall back to 1, 0 and 50.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizationalNode(
    val nodeId: Long?,       // 节点ID
    val nodeType: Int = 1,      // 节点类型，1：项目，2：项目组/分公司
    val nodeName: String?,   // 节点名称，项目/项目组名称
    val nodeUserCount: Int = 0,  // 节点人数，项目/项目组团队人数，如果为项目的，节点人数包含在组织下的各下级职务的节点人数
    val nodeIcon: String? = null,
    val nodeTypeAlias: Int? = 50    // 具体到类型
) {

    /**
     * Compares only four fields, so nodes differing just in nodeType or nodeIcon still match,
     * unlike equals.
     */
    fun hasSameContentAs(other: OrganizationalNode): Boolean {
        return other.nodeId == nodeId &&
                other.nodeTypeAlias == nodeTypeAlias &&
                other.nodeName == nodeName &&
                other.nodeUserCount == nodeUserCount
    }
}
