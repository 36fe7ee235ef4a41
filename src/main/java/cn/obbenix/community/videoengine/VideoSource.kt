package cn.obbenix.community.videoengine

enum class VideoSourceType { URL, VID }

/** Mute and looping applied to the engine each time it is obtained for a source. */
data class VideoConfig(val mute: Boolean = false, val looping: Boolean = false)

/**
 * One video to play: a direct URL or a VID (played with its auth token). The tag tells apart two
 * players of the same video; the pool keys engines and listeners by [key].
 */
data class VideoSource(
    val type: VideoSourceType,
    val urlOrVid: String,
    val tag: String? = null,
    val playAuthToken: String? = null,
    val config: VideoConfig? = null,
) {
    val key: String get() = urlOrVid + (tag ?: "")
}
