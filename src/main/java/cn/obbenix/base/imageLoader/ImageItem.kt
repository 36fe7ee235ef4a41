package cn.obbenix.base.imageLoader

/** A picture to preview: its file, and the thumbnail shown for it (a video's cover). */
data class ImageItem(val url: String, val thumbnail: String? = null)

/** Tells a video's address from a picture's by its file type. */
object VideoUrlChecker {
    private val types = listOf(".mp4", ".mov", ".m3u8", ".avi", ".3gp", ".flv", ".mkv", ".webm")

    fun isVideo(url: String?): Boolean = url?.substringBefore('?')?.lowercase()?.let { u -> types.any { u.endsWith(it) } } == true
}
