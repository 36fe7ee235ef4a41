// Stand-in for Ant's FluidMarkdown (com.fluid.afm, not served): the markdown TextView, rendering through
// the Markwon (served) of its parser; subclasses do the printing.
package com.fluid.afm.markdown.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fluid.afm.markdown.ElementClickEventCallback
import com.fluid.afm.markdown.MarkdownParser
import com.fluid.afm.markdown.MarkdownParserFactory
import com.fluid.afm.styles.MarkdownStyles

open class PrinterMarkDownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    protected lateinit var mMarkdownParser: MarkdownParser

    protected var mOriginText: String? = null

    open fun init(styles: MarkdownStyles, callback: ElementClickEventCallback?) {
        mMarkdownParser = MarkdownParserFactory.create(context, this, styles, callback)
    }
}
