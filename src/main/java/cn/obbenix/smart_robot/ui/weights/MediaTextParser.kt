/*
 * Parses markdown, after VideoCoverMarkdown.render rewrites it, into the alt texts and URLs of its
 * images, and uses them to merge a media notice into already rendered text. Merging drops rendered
 * lines that equal an alt text, appends image URLs not yet present, then appends the notice, each
 * as a new block. The sets keep insertion order and drop duplicates.
 */
package cn.obbenix.smart_robot.ui.weights

import org.commonmark.node.Code
import org.commonmark.node.Image
import org.commonmark.node.Link
import org.commonmark.node.Node
import org.commonmark.node.Text
import org.commonmark.parser.Parser

internal object MediaTextParser {
    fun parseMediaInfo(markdown: String): MediaInfo {
        if (markdown.isBlank()) return MediaInfo()

        val names = linkedSetOf<String>()
        val urls = linkedSetOf<String>()
        val document = Parser.builder().build().parse(VideoCoverMarkdown.render(markdown).markdown)

        collectMediaRefs(document, names, urls)
        return MediaInfo(
            names = names,
            urls = urls
        )
    }

    fun mergeMediaNotice(
        renderedText: CharSequence?,
        sourceMarkdown: String?,
        mediaNotice: String
    ): String {
        val mediaInfo = parseMediaInfo(sourceMarkdown.orEmpty())
        // Without media, the rendered text is returned unchanged and the notice is not added.
        if (mediaInfo.isEmpty) return renderedText?.toString().orEmpty()

        val mergedText = renderedText?.toString().orEmpty()
            .let { removeMediaLines(it, mediaInfo.names) }
            .let { text ->
                val additionalUrls = mediaInfo.urls.filterNot { url -> text.contains(url) }
                appendBlock(text, additionalUrls.joinToString("\n"))
            }
        return appendBlock(mergedText, mediaNotice)
    }

    private fun appendBlock(text: String, block: String): String {
        if (block.isBlank()) return text
        // A newline is inserted only when the text is non-empty and doesn't already end with one,
        // so "x" plus "y" gives "x\ny".
        return if (text.isEmpty() || text.endsWith('\n')) text + block else "$text\n$block"
    }

    private fun removeMediaLines(text: String, mediaNames: Set<String>): String {
        if (text.isEmpty() || mediaNames.isEmpty()) return text

        // Lines are compared after trimming, so an indented alt text still matches, and removing
        // lines can leave runs of blank lines.
        val filteredText = text.lines()
            .filterNot { line -> line.trim() in mediaNames }
            .joinToString("\n")
        // Three or more newlines collapse to exactly two, leaving at most one blank line.
        return filteredText.replace(MULTI_BLANK_LINES, "\n\n")
    }

    private fun collectMediaRefs(
        node: Node,
        mediaNames: MutableSet<String>,
        mediaUrls: MutableSet<String>
    ) {
        // Siblings are walked from firstChild through next, and every node that isn't an Image is
        // searched depth first.
        var child = node.firstChild
        while (child != null) {
            val nextChild = child.next
            when (child) {
                is Image -> {
                    // Children of an Image node are not searched further; its trimmed text becomes a
                    // name, and blank URLs after marker stripping are skipped.
                    renderText(child).trim().takeIf { it.isNotEmpty() }?.let(mediaNames::add)
                    VideoCoverUrls.stripVideoCoverMarker(child.destination)
                        .takeIf { it.isNotBlank() }
                        ?.let(mediaUrls::add)
                    (child.parent as? Link)?.destination
                        ?.let(VideoCoverUrls::stripVideoCoverMarker)
                        ?.takeIf { it.isNotBlank() }
                        ?.let(mediaUrls::add)
                }
                else -> collectMediaRefs(child, mediaNames, mediaUrls)
            }
            child = nextChild
        }
    }

    private fun renderText(node: Node): String {
        return buildString { appendPlainText(node) }
    }

    private fun StringBuilder.appendPlainText(node: Node) {
        // Only Text and e nodes add text; every other node contributes its children's text in
        // order.
        when (node) {
            is Text -> append(node.literal)
            is Code -> append(node.literal)
            else -> {
                var child = node.firstChild
                while (child != null) {
                    appendPlainText(child)
                    child = child.next
                }
            }
        }
    }

    /**
     * Names are image alt texts, and urls are image targets or enclosing link targets, both with
     * the video cover marker stripped.
     */
    data class MediaInfo(
        val names: Set<String> = emptySet(),
        val urls: Set<String> = emptySet()
    ) {
        val isEmpty: Boolean
            get() = names.isEmpty() && urls.isEmpty()
    }

    private val MULTI_BLANK_LINES = Regex("\\n{3,}")
}
