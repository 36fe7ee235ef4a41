/*
 * Turns an incoming NIM CustomNotification into a flat record of account, person, business type
 * and payload by parsing JSON text into a loose map rather than binding a fixed schema. from()
 * gathers candidate JSON strings and passes each to fromJson(), which requires a bizType and turns
 * the other fields into strings through payloadAsString() and scalarToString(); type then maps
 * bizType onto BizType.
 */
package cn.obbenix.nim.sdk.msg.pojo

import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import json.GsonHolder

@JsonClass(generateAdapter = true)
data class AxzCustomNotification(
    val toImAccount: String? = null,
    val personId: String? = null,
    val bizType: String? = null,
    val payload: String? = null
) {
    val type: BizType get() = BizType.from(bizType)

    companion object {
        // Built once and shared by every parse; lenient, so slightly malformed JSON is still
        // accepted.
        private val mapAdapter = Moshi.Builder().build().adapter(Map::class.java).lenient() as JsonAdapter<Map<String, Any?>>

        private fun payloadAsString(value: Any?): String? = when (value) {
            null -> null
            is String -> value.takeIf { it.isNotBlank() }
            is Map<*, *> -> runCatching { mapAdapter.toJson(value as Map<String, Any?>) }.getOrNull()
            is List<*> -> value.toString().takeIf { it.isNotBlank() }
            else -> scalarToString(value)
        }

        private fun scalarToString(value: Any?): String? = when (value) {
            null -> null
            is Number -> if (value.toDouble() % 1.0 == 0.0) value.toLong().toString() else value.toString()
            else -> value.toString().takeIf { it.isNotBlank() && it != "null" }
        }

        fun from(customNotification: CustomNotification): AxzCustomNotification? {
            // 同时尝试 content 和 pushPayload，哪个能解析出通知结构就用哪个
            val candidates = mutableListOf<String>()
            customNotification.content?.takeIf { it.isNotBlank() }?.let { candidates.add(it) }
            customNotification.pushPayload?.takeIf { it.isNotEmpty() }?.let { payload ->
                runCatching { GsonHolder.getInstance().adapter(Map::class.java).lenient().toJson(payload) }
                    .getOrNull()?.let { candidates.add(it) }
            }
            // content is tried first; the pushPayload text is used only when content is absent or
            // blank, or when content does not parse into a notification.
            return candidates.firstNotNullOfOrNull { fromJson(it) }
        }

        // 直接用 Map 接收，对字段类型不敏感；payload 的三种形态（字符串/对象/数组）统一转换为字符串
        fun fromJson(raw: String): AxzCustomNotification? {
            val map = runCatching { mapAdapter.fromJson(raw) }.getOrNull() ?: return null
            // Without a usable bizType (missing, null, blank or the text "null") the whole
            // notification is rejected and null is returned.
            val bizType = scalarToString(map["bizType"]) ?: return null
            val payload = payloadAsString(map["payload"])
            return AxzCustomNotification(
                toImAccount = scalarToString(map["toImAccount"]),
                personId = scalarToString(map["personId"]),
                bizType = bizType,
                payload = payload
            )
        }
    }
}
