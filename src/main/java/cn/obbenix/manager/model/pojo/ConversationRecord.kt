/*
 * Holds one conversation message as mapped by Gson from JSON keys, and adapts it for a multi-type
 * list. The list view type comes from fromType, the read flag is kept in state, and the free-form
 * params arrive as a JSON string that is parsed on request.
 */
package cn.obbenix.manager.model.pojo

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zenletor.core.ext.toDateString
import com.zenletor.core.recycler.entity.MultiItemEntity

data class ConversationRecord(
    @SerializedName("businessId")
    val businessId: Long? = 0L,
    @SerializedName("expireTime")
    val expireTime: Int? = 0,
    @SerializedName("extra")
    val extra: String? = "",
    @SerializedName("fromGrade")
    val fromGrade: String? = "",
    @SerializedName("fromId")
    val fromId: String? = "",
    @SerializedName("fromLogo")
    val fromLogo: String? = "",
    @SerializedName("fromName")
    val fromName: String? = "",
    @SerializedName("fromType")
    val fromType: Int? = 0,
    @SerializedName("hint")
    val hint: String? = "",
    @SerializedName("id")
    val id: Long? = 0L,
    @SerializedName("offline")
    val offline: Int? = 0,
    @SerializedName("params")
    val paramsStr: String? = null,
    @SerializedName("router")
    val router: String? = "",
    @SerializedName("routerType")
    val routerType: Int? = 0,
    @SerializedName("sendTime")
    val sendTime: Long? = 0L,
    @SerializedName("state")
    var state: Int? = 0,
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("toId")
    val toId: String? = "",
    @SerializedName("type")
    val type: Int? = 0
): MultiItemEntity {
    companion object {
        const val PROJECT = 0
        const val TEAM = 1
        const val PLATFORM = 2
    }

    /**
     * Maps fromType to a view type: 1 or 2 give TEAM, 3 gives PROJECT and 4 gives PLATFORM; null
     * or any other value falls back to TEAM, so a fromType of 7 shows as a team item.
     */
    override val itemType: Int get() {
        if (fromType != null && fromType == 1 || fromType != null && fromType == 2) {
            return TEAM
        } else if (fromType != null && fromType == 3) {
            return PROJECT
        } else if (fromType != null && fromType == 4) {
            return PLATFORM
        }
        return TEAM
    }

    /**
     * A state of 4 means read, so a null or any other state counts as unread; setting true writes
     * 4, while setting false leaves state unchanged.
     */
    var read: Boolean
        get() = state != 4
        set(value) {
            if (value) {
                state = 4
            }
        }

    /**
     * 格式化发送时间
     */
    fun getSendTimeStr() = sendTime?.toDateString("yyyy.MM.dd HH:mm")

    /**
     * Parses paramsStr into a string map with a new Gson instance on each call, and returns null
     * when paramsStr is null.
     */
    fun getParams(): Map<String, String>? {
        if(paramsStr != null) {
            return Gson().fromJson<Map<String, String>>(
                paramsStr, object : TypeToken<Map<String, String>>() {}.type
            )
        }
        return null
    }
}
