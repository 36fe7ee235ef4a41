/*
 * Moshi-generated address book entry; every field except title has a default, which the adapter
 * applies when its key is absent.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressBook(
    val title: String?,
    val workspaceType: WorkspaceType? = null,
    val hasMore: Boolean? = false,
    val entIcon: String? = null,
    val workspaces: List<Workspace>? = emptyList(),
    var organizationalNodes: List<OrganizationalNode>? = emptyList()
)
