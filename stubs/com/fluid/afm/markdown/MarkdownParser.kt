// Stand-in for Ant's FluidMarkdown (com.fluid.afm, not served): its parser is Markwon (served) over the
// plugins it is given; a link tap goes to the click callback first, then opens as Markwon would; media
// load through the registered DrawableLoader, at the width they are laid out in, once the text shows them.
package com.fluid.afm.markdown

import android.content.Context
import android.widget.TextView
import com.fluid.afm.loader.DrawableLoader
import com.fluid.afm.loader.SmartAction
import com.fluid.afm.styles.MarkdownStyles
import android.graphics.drawable.Drawable
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableLoader
import io.noties.markwon.image.AsyncDrawableScheduler
import com.fluid.afm.media.MediaPlugin
import android.text.Spanned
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
    /** The loader that media in markdown load through; with none they stay blank. */
    @JvmStatic
    var drawableLoader: DrawableLoader? = null

    @JvmStatic
    fun getDefaultPlugins(context: Context, textView: TextView, callback: ElementClickEventCallback?) = arrayListOf<AbstractMarkwonPlugin>(object : MediaPlugin() {
        override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
            builder.linkResolver { view, link ->
                if (callback?.onLinkClicked(mapOf("source" to "link", "link" to link)) != true) LinkResolverDef().resolve(view, link)
            }
            drawableLoader?.let { builder.asyncDrawableLoader(LoaderBridge(context, it)) }
        }

        // The media of the text shown start loading (and stop when it is replaced or the view leaves).
        override fun beforeSetText(textView: TextView, markdown: Spanned) = AsyncDrawableScheduler.unschedule(textView)

        override fun afterSetText(textView: TextView) = AsyncDrawableScheduler.schedule(textView)
    })

    /** Hands each media drawable to the loader; its answer becomes the drawable's result unless it was cancelled. */
    private class LoaderBridge(private val context: Context, private val loader: DrawableLoader) : AsyncDrawableLoader() {
        private val loading = java.util.Collections.newSetFromMap(java.util.WeakHashMap<AsyncDrawable, Boolean>())

        override fun load(drawable: AsyncDrawable) {
            loading += drawable
            val width = drawable.bounds.width().takeIf { it > 0 } ?: drawable.lastKnownCanvasWidth.takeIf { it > 0 }
                ?: context.resources.displayMetrics.widthPixels
            loader.loadAsync(context, drawable.destination, width, drawable.bounds.height(), object : SmartAction<Drawable> {
                override fun onSuccess(result: Drawable) {
                    if (loading.remove(drawable)) drawable.result = result
                }

                override fun onFailure() {
                    loading -= drawable
                }
            })
        }

        override fun cancel(drawable: AsyncDrawable) {
            loading -= drawable
        }

        override fun placeholder(drawable: AsyncDrawable): Drawable? = null
    }

    @JvmStatic
    fun create(context: Context, textView: TextView, styles: MarkdownStyles, callback: ElementClickEventCallback?) =
        MarkdownParser(context, getDefaultPlugins(context, textView, callback), textView, styles)
}
