/*
 * A Markwon plugin that installs DrawableBoundsProvider as the image size resolver and replaces
 * the span factory for Markdown Image nodes. Each image becomes an AsyncDrawable wrapped in
 * VideoCoverSpan2 when VideoCoverUrls recognises the URL, and in VideoCoverSpan otherwise. Both
 * spans share one click handler that forwards clicks to the optional callback.
 */
package cn.obbenix.smart_robot.ui.weights

import android.content.Context
import com.fluid.afm.markdown.ElementClickEventCallback
import com.fluid.afm.media.ElementClickHandler
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.RenderProps
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageProps
import org.commonmark.node.Image

/** 自定义富文本插件，负责处理视频链接渲染和点击事件。 */
class RichTextPlugin(
    private val context: Context,
    elementClickCallback: ElementClickEventCallback?,
) : AbstractMarkwonPlugin() {

    private val boundsProvider = DrawableBoundsProvider()
    /**
     * The handler's flag becomes the callback's extra message, and the URL is passed through
     * unchanged.
     */
    private val clickHandler = ElementClickHandler { flag, url -> dispatchClick(elementClickCallback, flag, url) }

    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.imageSizeResolver(boundsProvider)
    }

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        builder.setFactory(Image::class.java) { g, r -> buildElement(g, r) }
    }

    private fun buildElement(configuration: MarkwonConfiguration, props: RenderProps): Any {
        // require throws when the image node has no destination.
        val url: String = ImageProps.DESTINATION.require(props)
        val textConfig = configuration.asyncDrawableLoader()
        // This resolver is read from the configuration that configureConfiguration filled.
        val renderConfig = configuration.imageSizeResolver()

        val args = AsyncDrawable(
            url,
            textConfig,
            renderConfig,
            ImageProps.IMAGE_SIZE.get(props)
        )
        // Defaults to false when the property is absent.
        val newCoverVideo: Boolean = ImageProps.REPLACEMENT_TEXT_IS_LINK.get(props, false)
        return if (VideoCoverUrls.isVideoCoverUrl(url)) {
            VideoCoverSpan2(context, configuration.theme(), args, newCoverVideo, clickHandler)
        } else {
            VideoCoverSpan(configuration.theme(), args, newCoverVideo, clickHandler)
        }
    }

    private fun dispatchClick(listener: ElementClickEventCallback?, extraMessage: String, url: String) {
        // With a null listener, the click is dropped.
        listener?.onImageClicked(url, extraMessage)
    }
}
