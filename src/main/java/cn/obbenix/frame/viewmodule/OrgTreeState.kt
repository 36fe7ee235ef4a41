/*
 * Immutable snapshot of the org tree screen: a status int, the full node list, the displayed nodes
 * and the search keyword.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.AddressBookNode

data class OrgTreeState (
    val state: Int = 0,
    val treeNodes: List<AddressBookNode>? = null,
    val displayNodes: List<AddressBookNode>? = null,
    val searchKeyword: String? = null
)
