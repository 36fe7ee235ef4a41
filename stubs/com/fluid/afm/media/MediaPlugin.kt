// Stand-in for Ant's FluidMarkdown (com.fluid.afm, not served): its media plugin type and the tappable
// media span (a Markwon image span that keeps where it was drawn and reports a tap on it).
package com.fluid.afm.media

import android.graphics.Canvas
import android.graphics.Paint
import com.fluid.afm.markdown.ElementClickEventCallback
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan

abstract class MediaPlugin : AbstractMarkwonPlugin()

open class ClickableMediaSpan(
    theme: MarkwonTheme,
    drawable: AsyncDrawable,
    alignment: Int,
    replacementTextIsLink: Boolean,
    private val callback: ElementClickEventCallback?,
) : AsyncDrawableSpan(theme, drawable, alignment, replacementTextIsLink) {
    var top = 0
    var bottom = 0

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        this.top = top
        this.bottom = bottom
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
    }

    fun onClick() = callback?.onImageClicked(drawable.destination, null)
}
