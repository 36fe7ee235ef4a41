/*
 * Response holding a nullable AddressBookTool list, empty unless given.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressBookToolResp(
    val addressBookFunctions: List<AddressBookTool>? = listOf()
)
