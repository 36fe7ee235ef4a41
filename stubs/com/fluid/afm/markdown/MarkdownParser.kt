// Stand-in for Ant's FluidMarkdown (com.fluid.afm, not served): its parser is Markwon (served) over the
// plugins it is given; a link tap goes to the click callback first, then opens as Markwon would.
package com.fluid.afm.markdown

import android.content.Context
import android.widget.TextView
import com.fluid.afm.styles.MarkdownStyles
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolverDef
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonPlugin

interface ElementClickEventCallback {
    fun onLinkClicked(params: Map<String, Any?>?): Boolean = false

    fun onImageClicked(url: String?, description: String?) {}
}

class MarkdownParser(context: Context, plugins: List<MarkwonPlugin>, textView: TextView, styles: MarkdownStyles) {
    val markwon: Markwon = Markwon.builder(context).usePlugins(plugins).build()
}

object MarkdownParserFactory {
    @JvmStatic
    fun getDefaultPlugins(context: Context, textView: TextView, callback: ElementClickEventCallback?) = arrayListOf<AbstractMarkwonPlugin>(object : AbstractMarkwonPlugin() {
        override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
            builder.linkResolver { view, link ->
                if (callback?.onLinkClicked(mapOf("source" to "link", "link" to link)) != true) LinkResolverDef().resolve(view, link)
            }
        }
    })

    @JvmStatic
    fun create(context: Context, textView: TextView, styles: MarkdownStyles, callback: ElementClickEventCallback?) =
        MarkdownParser(context, getDefaultPlugins(context, textView, callback), textView, styles)
}
