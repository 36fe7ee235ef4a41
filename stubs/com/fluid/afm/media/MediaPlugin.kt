// Stand-in for Ant's FluidMarkdown (com.fluid.afm, not served): its media plugin type and the tappable
// media span (a Markwon image span that keeps where it was drawn and reports a tap on it).
package com.fluid.afm.media

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineHeightSpan
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan

abstract class MediaPlugin : AbstractMarkwonPlugin()

/** Told of a tap on a media span: its kind and its URL. */
fun interface ElementClickHandler {
    fun onElementClick(type: String, url: String)
}

open class ClickableMediaSpan(
    theme: MarkwonTheme,
    drawable: AsyncDrawable,
    alignment: Int,
    replacementTextIsLink: Boolean,
    private val clickHandler: ElementClickHandler?,
) : AsyncDrawableSpan(theme, drawable, alignment, replacementTextIsLink), LineHeightSpan {
    var top = 0
    var bottom = 0

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        this.top = top
        this.bottom = bottom
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
    }

    /** The line keeps the height that getSize gave it. */
    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) = Unit

    fun onClick() = clickHandler?.onElementClick("image", drawable.destination)
}
