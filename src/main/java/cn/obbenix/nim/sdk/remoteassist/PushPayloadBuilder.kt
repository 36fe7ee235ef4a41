/*
 * Converts an encoded invite JSON into a push request map. extraData carries the invite's
 * identifiers, a normalized caller name and the absolute expiry. pushOptions.ttl is the remaining
 * lifetime in seconds.
 */
package cn.obbenix.nim.sdk.remoteassist

import com.google.gson.Gson
import com.google.gson.JsonParser

internal object PushPayloadBuilder {
  private val gson = Gson()

  fun buildPushPayload(invitePayload: String, nowMs: Long = System.currentTimeMillis()): Map<String, Any?> {
    val invite = JsonParser.parseString(invitePayload).asJsonObject
    // E.g. expireAt 2500 ms after nowMs gives ttl (2499 / 1000) + 1 = 3 seconds; an expiry at or
    // before nowMs gives 1.
    val expireAt = invite["timestamp"].asLong + invite["ttlMs"].asLong
    // 剩余有效期按秒向上取整，限定在 1..60 秒
    val ttlSeconds = (((expireAt - nowMs).coerceAtLeast(1L) - 1L) / 1_000L + 1L).coerceIn(1L, 60L)
    val extraData = gson.toJson(
      mapOf(
        "scene" to "remote_assist",
        "requestId" to invite["requestId"].asString,
        "callerAccid" to invite["callerAccid"].asString,
        "callerName" to CallerNameResolver.normalizeCallerName(
          callerName = invite["callerName"]?.asString,
          account = invite["callerAccid"]?.asString
        ).ifBlank { "交付人员" },
        "calleeAccid" to invite["calleeAccid"].asString,
        "expireAt" to expireAt,
        "demo" to false
      )
    )
    return mapOf(
      "payload" to mapOf("extraData" to extraData),
      "pushOptions" to mapOf("ttl" to ttlSeconds)
    )
  }
}
