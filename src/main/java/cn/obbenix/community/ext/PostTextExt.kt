package cn.obbenix.community.ext

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/** Counts as a post shows them: 9999, then 1.2w. */
object CountFormatter {
    fun format(count: Long?): String {
        val n = count ?: 0L
        return if (n < 10000) n.toString() else String.format("%.1fw", n / 10000.0)
    }
}

/** A voice or video length (milliseconds) as m:ss. */
object DurationFormatter {
    fun format(millis: Long): String {
        val seconds = millis / 1000
        return String.format("%d:%02d", seconds / 60, seconds % 60)
    }
}

/** Marks a post's #topics# (and its project topic) in the given colour, each opening its topic page. */
object TopicTextHighlighter {
    private val topic = Regex("#([^#\\s]+)#?")

    fun highlight(
        text: String,
        context: Context,
        projectTopicName: String?,
        highlightColor: Int,
        onTopicClick: (String, String?) -> Unit,
        onAtClick: (String) -> Unit,
    ): SpannableStringBuilder? {
        val builder = SpannableStringBuilder(text)
        topic.findAll(text).forEach { match ->
            val name = match.groupValues[1]
            builder.setSpan(ForegroundColorSpan(highlightColor), match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onTopicClick(name, projectTopicName)
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = highlightColor
                    ds.isUnderlineText = false
                }
            }, match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}

/** Lets the clickable spans of a text be tapped while taps elsewhere still reach the text's parent. */
object TouchListeners {
    fun create() = View.OnTouchListener { v, event ->
        val tv = v as TextView
        val text = tv.text as? Spannable ?: return@OnTouchListener false
        if (event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_DOWN) return@OnTouchListener false
        val layout: Layout = tv.layout ?: return@OnTouchListener false
        val line = layout.getLineForVertical(event.y.toInt() - tv.totalPaddingTop + tv.scrollY)
        val offset = layout.getOffsetForHorizontal(line, event.x - tv.totalPaddingLeft + tv.scrollX)
        val span = text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull() ?: return@OnTouchListener false
        if (event.action == MotionEvent.ACTION_UP) span.onClick(tv)
        true
    }
}
