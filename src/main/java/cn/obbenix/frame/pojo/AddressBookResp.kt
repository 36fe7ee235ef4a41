/*
 * Response wrapper holding an address book list that defaults to empty.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressBookResp(
    val addressBooks: List<AddressBook>? = emptyList()
)
