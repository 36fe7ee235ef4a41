/*
 * Immutable search screen state holding the keyword, a tab that defaults to ALL, result groups,
 * the displayed items and a request id.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.AddressBookSearch
import cn.obbenix.frame.pojo.AddressBookSearchGroup
import cn.obbenix.frame.pojo.AddressBookSearchType

data class AddressBookSearchState(
    val state: Int = 0,
    val keyword: String? = null,
    val selectedTab: AddressBookSearchType = AddressBookSearchType.ALL,
    val groups: List<AddressBookSearchGroup>? = null,
    val displayItems: List<AddressBookSearch>? = null,
    val searchRequestId: Long = 0
)
