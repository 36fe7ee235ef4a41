package cn.obbenix.smart_robot.ui.weights

import com.luck.picture.lib.config.PictureMimeType

internal object UrlTypeChecker {
    fun isVideoUrl(url: String): Boolean {
        if (url.isBlank()) return false
        // Query and fragment are dropped, so "clip.M3U8?t=1" is checked as "clip.m3u8".
        val normalizedUrl = url.substringBefore('?').substringBefore('#').lowercase()
        return PictureMimeType.isUrlHasVideo(normalizedUrl) || normalizedUrl.endsWith(".m3u8")
    }
}
