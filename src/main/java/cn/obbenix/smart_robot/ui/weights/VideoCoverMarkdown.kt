/*
 * Rewrites markdown so each video URL becomes an image wrapped in a link to the video, then maps
 * each cover URL to its video. render runs five regex replacements in a fixed order: bare URL
 * lines, list-item links, a stray dash after an image, inline links, then image-inside-link. Each
 * pass leaves non-video URLs as they were. The result is then parsed with CommonMark, once to pad
 * a trailing image and once to collect the cover links.
 */
package cn.obbenix.smart_robot.ui.weights

import org.commonmark.node.AbstractVisitor
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Image
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.parser.Parser

object VideoCoverMarkdown {

    private const val ALT_TEXT = "视频封面"
    /**
     * Matches a line holding only an http(s) URL indented by at most three spaces or tabs; the URL
     * stops at whitespace, angle brackets or parentheses.
     */
    private val bareUrlRegex = Regex(
        pattern = """(?m)^[ \t]{0,3}(https?://[^\s<>()]+)[ \t]*$""",
        option = RegexOption.IGNORE_CASE
    )
    /**
     * Matches a whole bullet or numbered list line made of one link, such as "- [clip](url)" or
     * "2) [clip](url)"; group 1 is the text and group 2 the URL.
     */
    private val listLinkRegex = Regex(
        pattern = """(?m)^[ \t]*(?:[-+*]|\d+[.)])[ \t]+\[([^\]\r\n]+)]\((https?://[^\s)]+)\)[ \t]*$"""
    )
    /**
     * Captures an image followed by a lone trailing dash on the same line, so the replacement
     * keeps the image and drops the dash.
     */
    private val imageDashRegex = Regex(
        pattern = """(?m)^([ \t]*!\[[^\]\r\n]*]\(https?://[^\s)]+\))[ \t]*-[ \t]*$"""
    )

    /**
     * The lookbehind and lookahead reject "![" images and "[!" wrapped images, so this pass never
     * re-wraps covers that earlier passes built.
     */
    private val markdownLinkRegex = Regex(
        """(?<!!)\[(?!!)([^\]\r\n]+)]\((https?://[^\s)]+)\)"""
    )
    /**
     * Matches [![text](cover)](video) and captures the text, the cover URL and the video URL.
     */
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
        // The added newlines, together with the line's own newline, leave blank lines around the
        // result, so the cover forms its own block instead of merging into neighbouring text.
        val withBareUrls = markdown.replace(bareUrlRegex) { match ->
            val url = match.groupValues[1]
            if (!UrlTypeChecker.isVideoUrl(url)) {
                match.value
            } else {
                "\n[![$ALT_TEXT]($url)]($url)\n"
            }
        }

        // The whole list line is replaced, marker included, so a video link stops being a list
        // item.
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
            if (!UrlTypeChecker.isVideoUrl(url)) {
                match.value
            } else {
                "[![$text]($url)]($url)"
            }
        }
        // This pass must run last because it sees both generated and hand-written wrapped images;
        // only the cover URL gets the marker, and the link target stays the raw video URL.
        val withVideoCoverLinks = withRenderableMedia.replace(imageLinkRegex) { match ->
            val text = match.groupValues[1]
            val coverUrl = match.groupValues[2]
            val videoUrl = match.groupValues[3]
            if (!UrlTypeChecker.isVideoUrl(videoUrl)) {
                match.value
            } else {
                val coverUrlWithMarker = VideoCoverUrls.appendVideoCoverMarker(coverUrl)
                "[![$text]($coverUrlWithMarker)]($videoUrl)"
            }
        }.padTrailingZeroWidth()
        // Links are collected from the padded, marked text, so the map keys are the marked cover
        // URLs.
        return RenderData(withVideoCoverLinks, collectCoverLinks(withVideoCoverLinks))
    }

    // 末尾节点是图片，或是只含一个图片的链接时，追加零宽字符
    private fun String.padTrailingZeroWidth(): String {
        val record = run {
            // Descends through last children to the final paragraph; if the document ends in a
            // block with no child nodes, such as a code block, the result is null and nothing is
            // appended.
            var node: Node? = Parser.builder().build().parse(this).lastChild
            while (node != null && node !is Paragraph) {
                node = node.lastChild
            }
            val block = (node) as? Paragraph
            var last: Node? =  block?.lastChild
            // Trailing line breaks are skipped, so a paragraph whose image is followed by a break
            // still counts as ending in that image.
            while (last is SoftLineBreak || last is HardLineBreak) {
                last = last?.previous
            }
            last
        }
        // For example, "[![t](c)](v)" ends in a Link whose only child is an Image, so need is
        // true, while "[![t](c) more](v)" has text after the image and is false.
        val need = when (record) {
            is Image -> true
            is Link -> record.firstChild is Image && record.firstChild?.next == null
            else -> false
        }
        return if (need) this + "\u200B\u200B\u200B" else this
    }

    private fun collectCoverLinks(markdown: String): Map<String, String> {
        // Without "![" there can be no image, so the parse is skipped.
        if (!markdown.contains("![")) return emptyMap()

        val coverLinks = LinkedHashMap<String, String>()
        Parser.builder().build().parse(markdown).accept(object : AbstractVisitor() {
            override fun visit(link: Link) {
                val video = link.destination
                // Every Image directly under a video link maps to that link's destination; a
                // repeated cover URL keeps its first position in the LinkedHashMap but takes the
                // later video.
                if (UrlTypeChecker.isVideoUrl(video!!)) {
                    var child = link.firstChild
                    while (child != null) {
                        if (child is Image) {
                            coverLinks[child.destination] = video
                        }
                        child = child.next
                    }
                }
                visitChildren(link)
            }
        })
        return coverLinks
    }
}
