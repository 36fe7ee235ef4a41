/*
 * Immutable address book state: permission, granted by default, org tree, nested tool groups and
 * an optional member-apply tool.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.pojo.AddressBookTool

data class AddressBookState(
    val state: Int = 0,
    val hasPermission: Boolean = true,
    val orgTree: List<AddressBookNode>? = null,
    val functionGroups: List<List<AddressBookTool>>? = null,
    val memberApplyTool: AddressBookTool? = null
)
