/*
 * Holds a workspace's id, name, icon and job codes, which default to null. hasSameContentAs
 * compares only the first three.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Workspace(
    val workspaceId: Long?,
    val workspaceName: String?,
    val icon: String?,
    val jobCodes: List<String>? = null
) {

    /**
     * 比较 id、名称、图标是否一致（不比较 jobCodes）
     */
    fun hasSameContentAs(other: Workspace): Boolean {
        return other.workspaceId == workspaceId &&
                other.workspaceName == workspaceName &&
                other.icon == icon
    }

}
