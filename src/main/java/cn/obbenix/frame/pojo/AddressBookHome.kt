/*
 * Immutable JSON-bound holder of a top node, department nodes and a participated-unit string, all
 * optional.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressBookHome(
    val topNode: AddressBookNode? = null,
    val departmentNodes: List<AddressBookNode>? = null,
    val participatedUnit: String? = null,
)
