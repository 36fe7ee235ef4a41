/*
 * Groups search hits under a type and name with a count and a hasMore flag; every field defaults
 * to null and Moshi generates its adapter.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressBookSearchGroup(val type: String? = null,
                                  val groupName: String? = null,
                                  val count: Int? = null,
                                  val items: List<AddressBookSearch>? = null,
                                  val hasMore: Boolean? = null)
