/*
 * Adds, detects and removes a marker suffix that tags a source URL as a video cover, with '#' or
 * '&' as the separator.
 */
package cn.obbenix.smart_robot.ui.weights

/**
 * Helpers for the internal video-cover marker suffix appended to source URLs.
 */
internal object VideoCoverUrls {

    fun isVideoCoverUrl(sourceUrl: String): Boolean {
        return sourceUrl.endsWith("#axzo-video-cover") || sourceUrl.endsWith("&axzo-video-cover")
    }

    fun appendVideoCoverMarker(sourceUrl: String): String {
        if (isVideoCoverUrl(sourceUrl)) return sourceUrl
        // Adding the marker twice has no effect. A URL with no '#' gets '#' plus the marker, while
        // one like a.mp4#t=5 gets '&' so its existing fragment stays intact.
        val separator = if (sourceUrl.contains('#')) "&" else "#"
        return "${sourceUrl}${separator}axzo-video-cover"
    }

    fun stripVideoCoverMarker(sourceUrl: String): String {
        return when {
            sourceUrl.endsWith("#axzo-video-cover") -> sourceUrl.removeSuffix("#axzo-video-cover")
            sourceUrl.endsWith("&axzo-video-cover") -> sourceUrl.removeSuffix("&axzo-video-cover")
            else -> sourceUrl
        }
    }
}
