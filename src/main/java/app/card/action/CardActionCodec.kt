/*
 * Converts a flat card list and a small action object to and from JSON using org.json. parseCards
 * and serializeCards mirror each other, with the field itemId written under the JSON key id.
 * parseAction and buildActionJson do the same for an action name and its instanceId. Parsing
 * catches every exception and falls back to an empty list or null.
 */
package app.card.action

import org.json.JSONArray
import org.json.JSONObject

/**
 * 卡片列表（扁平）JSON 编解码。
 *
 * - 结构：`[{"instanceId","id","title","content","jumpUrl","kind"}]`
 * - 入参：`{"action": string, "instanceId": string}`
 *
 * 所有出口都做兜底：解析失败返回安全默认值（空列表 / null）。
 */
object CardActionCodec {

    data class Card(
        val instanceId: String,
        val itemId: String,
        val title: String,
        val content: String,
        val jumpUrl: String,
        val kind: String,
    )

    data class Action(val action: String, val instanceId: String)

    fun parseCards(json: String?): List<Card> {
        if (json.isNullOrBlank()) return emptyList()
        /**
         * Malformed JSON throws inside runCatching, so the cards collected so far are dropped and
         * an empty list is returned.
         */
        return runCatching {
            val arr = JSONArray(json)
            val out = ArrayList<Card>(arr.length())
            for (i in 0 until arr.length()) {
                // Array entries that are not objects are skipped rather than failing the whole
                // list.
                val obj = arr.optJSONObject(i) ?: continue
                // optString returns an empty string for a missing key, so the blank check below
                // also covers absent keys.
                val instanceId = obj.optString("instanceId")
                val content = obj.optString("content")
                // 缺关键字段就跳过。
                if (instanceId.isNullOrBlank() || content.isNullOrBlank()) continue
                out += Card(
                    instanceId = instanceId,
                    itemId = obj.optString("id"),
                    title = obj.optString("title"),
                    content = content,
                    jumpUrl = obj.optString("jumpUrl"),
                    kind = obj.optString("kind"),
                )
            }
            out
        }.getOrDefault(emptyList())
    }

    /**
     * A card with blank content or instanceId is still written here, but parseCards drops it when
     * the JSON is read back.
     */
    fun serializeCards(cards: List<Card>): String {
        val arr = JSONArray()
        cards.forEach { card ->
            arr.put(
                JSONObject()
                    .put("instanceId", card.instanceId)
                    .put("id", card.itemId)
                    .put("title", card.title)
                    .put("content", card.content)
                    .put("jumpUrl", card.jumpUrl)
                    .put("kind", card.kind)
            )
        }
        return arr.toString()
    }

    /**
     * Returns null for null, blank or malformed input, and also when the action is blank.
     */
    fun parseAction(json: String?): Action? {
        if (json.isNullOrBlank()) return null
        return runCatching {
            val obj = JSONObject(json)
            val action = obj.optString("action")
            if (action.isNullOrBlank()) return@runCatching null // 没有 action 就无效
            // A missing instanceId becomes an empty string, so a valid Action can still carry a
            // blank instanceId.
            Action(
                action = action,
                instanceId = obj.optString("instanceId"),
            )
        }.getOrNull()
    }

    fun buildActionJson(action: String, instanceId: String): String {
        return JSONObject()
            .put("action", action)
            .put("instanceId", instanceId)
            .toString()
    }
}
