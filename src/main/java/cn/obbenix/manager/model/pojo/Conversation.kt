/*
 * Describes one conversation entry and its newest message as Gson-mapped, Serializable data
 * classes. Every field is nullable and has a default, so a missing JSON key keeps its default
 * value.
 */
package cn.obbenix.manager.model.pojo

import com.google.gson.annotations.SerializedName
import com.zenletor.core.ext.toDateString
import java.io.Serializable

data class Conversation(
    @SerializedName("avatar")
    val avatar: String? = "",
    @SerializedName("id")
    val id: Long? = 0L,
    @SerializedName("inbox")
    val inbox: Int? = 0,
    @SerializedName("last")
    val last: LastMsg? = LastMsg(),
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("type")
    val type: Int? = 0,
) : Serializable {
    /**
     * Holds the newest message of the conversation. state is its only var, so the message can be
     * marked read in place.
     */
    data class LastMsg(
        @SerializedName("businessId")
        val businessId: Long? = 0L,
        @SerializedName("extra")
        val extra: String? = "",
        @SerializedName("hint")
        val hint: String? = "",
        @SerializedName("expireTime")
        val expireTime: Int? = 0,
        @SerializedName("fromId")
        val fromId: String? = "",
        @SerializedName("id")
        val id: Long? = 0L,
        @SerializedName("offline")
        val offline: Int? = 0,
        @SerializedName("params")
        val params: String? = null,
        @SerializedName("router")
        val router: String? = "",
        @SerializedName("routerType")
        val routerType: Int? = 0,
        @SerializedName("sendTime")
        val sendTime: Long? = 0L,
        @SerializedName("state")
        var state: Int? = 0,            // read = 4; // 已阅读
        @SerializedName("toId")
        val toId: String? = "",
        @SerializedName("type")
        val type: Int? = 0,
    ) : Serializable {

        /**
         * Writes 4, the value the state field's note gives for read. This changes the shared
         * instance, so every holder of this object sees it.
         */
        fun read() {
            state = 4
        }

        /**
         * Uses the pattern yyyy.MM.dd HH:mm. If sendTime is null, the safe call yields null and
         * orEmpty turns it into an empty string.
         */
        fun getSendTimeStr(): String {
            return sendTime?.toDateString("yyyy.MM.dd HH:mm").orEmpty()
        }

    }
}
