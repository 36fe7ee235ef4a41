package cn.obbenix.smart_robot.ui.weights

import rr.AbstractVisitor
import rr.Link
import rr.Node
import rr.k_2
import rr.o_2
import rr.w_2
import rr.x_2
import sr.MarkdownParser

object VideoCoverMarkdown {

    private const val ALT_TEXT = "视频封面"
    /**
     * The URL must stand alone on its line, with at most three leading spaces.
     */
    private val bareUrlRegex = Regex(
        pattern = """(?m)^[ \t]{0,3}(https?://[^\s<>()]+)[ \t]*$""",
        option = RegexOption.IGNORE_CASE
    )
    /**
     * A list item whose whole content is a single link. The rewrite drops the list marker.
     */
    private val listLinkRegex = Regex(
        pattern = """(?m)^[ \t]*(?:[-+*]|\d+[.)])[ \t]+\[([^\]\r\n]+)]\((https?://[^\s)]+)\)[ \t]*$"""
    )
    private val imageDashRegex = Regex(
        pattern = """(?m)^([ \t]*!\[[^\]\r\n]*]\(https?://[^\s)]+\))[ \t]*-[ \t]*$"""
    )

    private val markdownLinkRegex = Regex(
        """(?<!!)\[(?!!)([^\]\r\n]+)]\((https?://[^\s)]+)\)"""
    )
    private val imageLinkRegex = Regex(
        """\[!\[([^\]\r\n]*)]\((https?://[^\s)]+)\)]\((https?://[^\s)]+)\)"""
    )


    /**
     * markdown: 转换后的markdown
     * videoCoverLinks : key 封面地址 value 视频链接
     */
    data class RenderData(
        val markdown: String,
        val videoCoverLinks: Map<String, String>
    )


    fun render(markdown: String): RenderData {
        // A bare video URL becomes a cover image linking to itself. The newlines keep it in its
        // own paragraph.
        val withBareUrls = markdown.replace(bareUrlRegex) { match ->
            val url = match.groupValues[1]
            if (!UrlTypeChecker.isVideoUrl(url)) {
                match.value
            } else {
                "\n[![$ALT_TEXT]($url)]($url)\n"
            }
        }

        val withListUrls = withBareUrls.replace(listLinkRegex) { match ->
            val text = match.groupValues[1]
            val url = match.groupValues[2]
            if (!UrlTypeChecker.isVideoUrl(url)) {
                match.value
            } else {
                "[![$text]($url)]($url)\n"
            }
        }


        // 视频图片后面多了个 -
        val withVideoCoverDashRemoved = withListUrls.replace(imageDashRegex) { match ->
            match.groupValues[1]
        }
        // 有一些 音视频 需要特殊格式渲染
        val withRenderableMedia = withVideoCoverDashRemoved.replace(markdownLinkRegex) { match ->
            val text = match.groupValues[1]
            val url = match.groupValues[2]
            // The lookbehinds skip images and links that already wrap an image, so earlier
            // rewrites are not wrapped twice.
            if (!UrlTypeChecker.isVideoUrl(url)) {
                match.value
            } else {
                "[![$text]($url)]($url)"
            }
        }
        val withVideoCoverLinks = withRenderableMedia.replace(imageLinkRegex) { match ->
            val text = match.groupValues[1]
            val coverUrl = match.groupValues[2]
            val videoUrl = match.groupValues[3]
            if (!UrlTypeChecker.isVideoUrl(videoUrl)) {
                match.value
            } else {
                // Only the cover URL gets the marker. The link target stays the plain video URL.
                val coverUrlWithMarker = VideoCoverUrls.appendVideoCoverMarker(coverUrl)
                "[![$text]($coverUrlWithMarker)]($videoUrl)"
            }
        }.padTrailingZeroWidth()
        return RenderData(withVideoCoverLinks, collectCoverLinks(withVideoCoverLinks))
    }

    // 末尾节点是图片，或是只含一个图片的链接时，追加零宽字符
    private fun String.padTrailingZeroWidth(): String {
        val record = run {
            var node: Node? = MarkdownParser.instance().parser().parse(this).d()
            while (node != null && node !is w_2) {
                node = node.d()
            }
            val block = (node) as? w_2
            var last: Node? =  block?.d()
            while (last is x_2 || last is k_2) {
                last = last?.g()
            }
            last
        }
        val need = when (record) {
            is o_2 -> true
            is Link -> record.c() is o_2 && record.c()?.e() == null
            else -> false
        }
        // Three zero-width spaces are appended only when the document ends in an image, or in a
        // link whose only child is an image.
        return if (need) this + "\u200B\u200B\u200B" else this
    }

    private fun collectCoverLinks(markdown: String): Map<String, String> {
        // Without "![" there is no image, so parsing is skipped.
        if (!markdown.contains("![")) return emptyMap()

        // LinkedHashMap keeps document order. A cover URL used twice maps to the last video seen.
        val coverLinks = LinkedHashMap<String, String>()
        MarkdownParser.instance().parser().parse(markdown).accept(object : AbstractVisitor() {
            override fun visit(link: Link) {
                val video = link.m()
                if (UrlTypeChecker.isVideoUrl(video!!)) {
                    var child = link.c()
                    while (child != null) {
                        if (child is o_2) {
                            coverLinks[child.m()] = video
                        }
                        child = child.e()
                    }
                }
                // Children are still visited, so links nested inside are collected too.
                visitChildren(link)
            }
        })
        return coverLinks
    }
}
