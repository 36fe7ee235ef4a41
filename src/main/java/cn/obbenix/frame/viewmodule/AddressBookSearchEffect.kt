/*
 * One-off events for the address book search screen: the same loading, toast and permission
 * events, plus search results and tab switches.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.AddressBookSearch
import cn.obbenix.frame.pojo.AddressBookSearchType

sealed class AddressBookSearchEffect {
    data object ShowLoading : AddressBookSearchEffect()
    data object HiddenLoading : AddressBookSearchEffect()
    data class Toast(
        val message: String?
    ) : AddressBookSearchEffect()
    /**
     * The searched key travels with the possibly null list, so a receiver can tell which query the
     * results belong to.
     */
    data class SearchSuccess(
        val list: List<AddressBookSearch>?,
        val key: String
    ) : AddressBookSearchEffect()
    data class SwitchTab(
        val type: AddressBookSearchType
    ) : AddressBookSearchEffect()
    data class RequestPermissionSuccess(
        val orgNodeId: Long,
        val isPenetrate: Boolean
    ) : AddressBookSearchEffect()
}
