/*
 * Holds one address book search hit with optional org and person details, icon, titles and flag
 * lists. Every property is nullable with a null default, so missing JSON keys read as null, and
 * Moshi generates its adapter.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressBookSearch(val orgNodeId: Long? = null,
                             val locationOrgNodeId: Long? = null,
                             val dataType: String? = null,
                             val orgInfo: OrgInfo? = null,
                             val personInfo: PersonInfo? = null,
                             val icon: String? = null,
                             val title: String? = null,
                             val titleFlags: List<String>? = null,
                             val subTitle: String? = null,
                             val subTitleFlags: List<String>? = null)
