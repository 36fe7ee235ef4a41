package cn.obbenix.ui.ext

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 发布时间：一分钟内“刚刚”，一小时内“N分钟前”，一天内“N小时前”，今年内“MM-dd”，更早“yyyy-MM-dd”。
 */
fun formatTime(time: Long): String {
    val diff = System.currentTimeMillis() - time
    return when {
        diff < 60_000L -> "刚刚"
        diff < 3_600_000L -> "${diff / 60_000L}分钟前"
        diff < 86_400_000L -> "${diff / 3_600_000L}小时前"
        else -> {
            val year = Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.YEAR)
            val pattern = if (year == Calendar.getInstance().get(Calendar.YEAR)) "MM-dd" else "yyyy-MM-dd"
            SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
        }
    }
}

/**
 * 金额：千分位，两位小数（1234.5 显示 1,234.50）。
 */
fun formatDecimal(value: BigDecimal): String = DecimalFormat("#,##0.00").format(value)

/**
 * 数量：千分位，不带小数（12345 显示 12,345）。
 */
fun formatInteger(value: BigDecimal): String = DecimalFormat("#,##0").format(value)

fun List<CharSequence>.joinText(separator: String): CharSequence = joinToString(separator)

/**
 * 文字左侧的图标，按图片原始大小显示；0 去掉图标。
 */
fun TextView.drawableLeft(resId: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)

/**
 * 分段样式文字：在 block 里依次拼接各段，结果设为这个 TextView 的文字。
 */
fun TextView.textSpan(block: TextSpan.() -> Unit) {
    val span = TextSpan().apply(block)
    text = span.builder
    if (span.clickable) movementMethod = LinkMovementMethod.getInstance()
}

class TextSpan {
    val builder = SpannableStringBuilder()

    fun append(text: CharSequence) = apply { builder.append(text) }

    fun appendColor(text: CharSequence, color: Int) = span(text, ForegroundColorSpan(color))

    fun bold(text: CharSequence) = span(text, StyleSpan(Typeface.BOLD))

    fun normal(text: CharSequence) = append(text)

    /** [text] at [size] px. */
    fun appendSize(text: CharSequence, size: Int) = span(text, AbsoluteSizeSpan(size))

    var clickable = false

    /** [text] in [color], underlined if [underline], running [click] when tapped. */
    fun clickText(text: CharSequence, color: Int, underline: Boolean, click: () -> Unit) = span(text, object : ClickableSpan() {
        override fun onClick(widget: View) = click()

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = underline
        }
    }).also { clickable = true }

    private fun span(text: CharSequence, what: Any) = apply {
        builder.append(text, what, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
