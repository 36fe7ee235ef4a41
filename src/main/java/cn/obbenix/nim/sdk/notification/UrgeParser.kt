package cn.obbenix.nim.sdk.notification

import cn.obbenix.nim.api.pojo.UrgeMessage
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Reads an urge notification's payload: "eventType" POPUP is a card to raise (from "sourceBizType",
 * "itemId", "title", "content", "jumpUrl"); ADD ("card"), END ("itemId", "itemVersion") and COUNT
 * ("activeCount", "latestUrgeAt") are realtime changes of the organisation "ouId".
 */
internal object UrgeParser {
    private val gson = Gson()

    fun parsePayload(payload: String?): UrgeResult? {
        val json = runCatching { gson.fromJson(payload, JsonObject::class.java) }.getOrNull() ?: return null
        fun text(key: String) = json.get(key)?.takeIf { !it.isJsonNull }?.asString
        // Numbers may come as 31.0 (the notification's payload is written back from a map).
        fun long(key: String) = text(key)?.toDoubleOrNull()?.toLong()
        val ouId = long("ouId") ?: 0L
        return when (text("eventType")?.uppercase()) {
            "POPUP" -> UrgeResult.PopupResult(
                UrgeReminder(text("itemId").orEmpty(), text("title").orEmpty(), text("content").orEmpty(), text("jumpUrl")),
                text("sourceBizType")
            )
            "ADD" -> json.get("card")?.let { UrgeResult.EventResult(UrgeEvent.AddEvent(ouId, gson.fromJson(it, UrgeMessage::class.java))) }
            "END" -> UrgeResult.EventResult(UrgeEvent.EndEvent(ouId, long("itemId"), long("itemVersion")))
            "COUNT" -> UrgeResult.EventResult(UrgeEvent.CountEvent(ouId, long("activeCount")?.toInt(), long("latestUrgeAt")))
            else -> null
        }
    }
}
