package app.nim2

import com.netease.nimlib.sdk.msg.model.RecentContact

object ContactMapper {
    /** A conversation the list can show, or null for one without a peer. */
    fun normalize(contact: RecentContact?): RecentContact? = contact?.takeIf { it.contactId.isNotBlank() }
}
