package cn.obbenix.smart_robot.ui.weights

import android.content.Context
import clickhandler.ElementClickHandler
import markdown.MarkdownLinkListener

/** 自定义富文本插件，负责处理视频链接渲染和点击事件。 */
class RichTextPlugin(
    private val context: Context,
    elementClickCallback: MarkdownLinkListener?,
) : ho.a_2() {

    private val boundsProvider = DrawableBoundsProvider()
    /**
     * One click handler is shared by every span this plugin builds.
     */
    private val clickHandler = ElementClickHandler { flag, url -> dispatchClick(elementClickCallback, flag, url) }

    override fun i(builder: ho.g_2.a_2) {
        builder.j(boundsProvider)
    }

    override fun c(builder: ho.k_2.a_2) {
        builder.a(rr.o_2::class.java) { g, r -> buildElement(g, r) }
    }

    private fun buildElement(configuration: ho.g_2, props: ho.r_2): Any {
        val url: String = vo.p.a.d(props)
        val textConfig = configuration.a()
        val renderConfig = configuration.c()

        val args = vo.a_2(
            url,
            textConfig,
            renderConfig,
            vo.p.c.a(props)
        )
        val newCoverVideo: Boolean = vo.p.b.b(props, false)
        // Cover URLs get VideoCoverSpan2, which also needs the context. All other URLs get
        // VideoCoverSpan.
        return if (VideoCoverUrlMatcher.isVideoCoverUrl(url)) {
            VideoCoverSpan2(context, configuration.g(), args, newCoverVideo, clickHandler)
        } else {
            VideoCoverSpan(configuration.g(), args, newCoverVideo, clickHandler)
        }
    }

    /**
     * With a null listener, clicks do nothing.
     */
    private fun dispatchClick(listener: MarkdownLinkListener?, extraMessage: String, url: String) {
        listener?.onElementClick(extraMessage, url)
    }
}
