/*
 * Returns search state at its defaults, but keeps searchRequestId unchanged.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.AddressBookSearchType

fun AddressBookSearchState.reset() =
    copy(state = 0, keyword = null, selectedTab = AddressBookSearchType.ALL, groups = null, displayItems = null)
