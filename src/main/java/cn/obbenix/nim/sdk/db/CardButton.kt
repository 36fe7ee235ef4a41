package cn.obbenix.nim.sdk.db

import com.google.gson.Gson

/**
 * A card message as its custom attachment carries it: the business message it stands for, its
 * title and text, and its buttons.
 */
data class CardContent(val bizMessageId: String? = null, val title: String? = null, val content: String? = null, val buttons: List<CardButton>? = null) {
    companion object {
        /** The card a custom attachment's JSON holds, or null when it holds none. */
        fun parse(json: String?): CardContent? = runCatching { Gson().fromJson(json, CardContent::class.java) }.getOrNull()?.takeIf { it.title != null }
    }
}

/** A card's button: a preset reply, or a link to open (by role, else by platform); another action needs a newer app. */
data class CardButton(
    val title: String? = null, val action: SmartAction? = null, val presetButtonType: String? = null,
    val urlConfig: UrlConfig? = null, val actionPaths: List<ActionPath>? = null
)

enum class SmartAction { PRESET_BUTTON, JUMP, DETAIL, ACTION }

data class ActionPath(val platform: String? = null, val url: String? = null)

data class UrlConfig(val appManager: RoleUrls? = null, val appWorker: RoleUrls? = null)

data class RoleUrls(val android: PlatformUrl? = null)

data class PlatformUrl(val url: String? = null)
