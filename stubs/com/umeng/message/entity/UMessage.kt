// Part of the push SDK stand-in (see com.umeng.message.PushAgent): a notification's JSON body.
package com.umeng.message.entity

import org.json.JSONObject

class UMessage(json: JSONObject) {
    /** The app's key-value pairs ("extra" of the body). */
    val extra: Map<String, String> = json.optJSONObject("extra")?.let { e -> e.keys().asSequence().associateWith { e.optString(it) } }.orEmpty()
}
