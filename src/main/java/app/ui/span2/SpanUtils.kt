/*
 * Builds styled text for a TextView from a title, an optional subtitle or label, and a search key.
 * The subtitle is coloured inside full-width parentheses, a label gets a rounded-background span,
 * and each case-insensitive match of the search key is coloured. setHighlightedText and
 * setTitleAndSubtitle pick a builder based on which optional parts are non-empty, then assign the
 * result to the view. Colours arrive as resource ids and are resolved through resolveColor when
 * each span is made.
 */
package app.ui.span2

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import app.support.RoundBackgroundSpan
import app.ui.color.resolveColor
import util.DensityUtils
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

fun TextView.highlightMatches(spannableString: SpannableString, content: String, searchKey: String, highlightColor: Int) {
    try {
        // Pattern.quote makes the key literal, so characters such as "." or "(" match only
        // themselves.
        val pattern = Pattern.compile(
            Pattern.quote(searchKey),
            Pattern.CASE_INSENSITIVE
        )
        val matcher = pattern.matcher(content)
        // Match offsets index into content, so content must be the leading text of
        // spannableString; for example, the key "ab" in "Abcab" colours ranges 0–2 and 3–5.
        while (matcher.find()) {
            spannableString.setSpan(
                ForegroundColorSpan(resolveColor(highlightColor)), matcher.start(), matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    } catch (e: PatternSyntaxException) {
    }
}

fun TextView.buildSubtitleSpan(title: String, subTitle: String, subTitleColor: Int): SpannableString {
    val spannableString = SpannableString("$title（$subTitle）")
    // The span starts after the title and covers both parentheses and the subtitle: title "Li" and
    // subtitle "Ops" give "Li（Ops）" coloured from 2 to 7.
    spannableString.setSpan(
        ForegroundColorSpan(resolveColor(subTitleColor)), title.length, spannableString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

fun TextView.buildSubtitleWithLabel(title: String, subTitle: String, label: String, subTitleColor: Int): SpannableString {
    val format = "$title（$subTitle）"
    val spannableString = SpannableString("$format$label")
    // 副标题颜色
    val textColor = resolveColor(subTitleColor)
    // The colour stops at format.length, so the appended label is styled only by the rounded span
    // below, which reuses the same text colour.
    spannableString.setSpan(
        ForegroundColorSpan(textColor), title.length, format.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // 换标签
    val bgColor = resolveColor(cn.obbenix.resources.R.color.bg_f6f6f6)
    val radius = DensityUtils.toPx(12, context)
    spannableString.setSpan(
        RoundBackgroundSpan(radius, textColor, bgColor),
        format.length,
        spannableString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}


fun TextView.buildTitleWithLabel(title: String, label: String, textColorRes: Int, bgColorRes: Int): SpannableString {
    val format = "$title$label"
    val spannableString = SpannableString(format)
    val textColor = resolveColor(textColorRes)
    val bgColor = resolveColor(bgColorRes)
    val radius = DensityUtils.toPx(12, context)
    spannableString.setSpan(RoundBackgroundSpan(radius, textColor, bgColor), title.length, format.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

fun String.isPhoneNumber(): Boolean {
    // 中国手机号
    val regex = "^1[3-9]\\d{9}$"
    // Pattern.matches requires the whole string to fit: 11 digits starting with 1 and then 3–9, so
    // a "12" prefix or a 10-digit string fails.
    return Pattern.matches(regex, this)

}

fun TextView.setHighlightedText(
    title: String = "",
    subTitle: String? = null,
    searchKey: String = "",
    isPhone: Boolean = false,
    subTitleColor: Int = cn.obbenix.frame.R.color.text_737d8c,
    highlightColor: Int = cn.obbenix.resources.R.color.text_08a86d,
) {
    // With no subtitle, the view shows only the title plus any search highlights.
    val spannableString = if (subTitle.isNullOrEmpty()) {
        SpannableString(title).also {
            if (title.isNotEmpty() && searchKey.isNotEmpty()) {
                highlightMatches(it, title, searchKey, highlightColor)
            }
        }
    } else {
        (if (isPhone) {
            // Phone subtitles are separated by a space rather than wrapped in parentheses.
            SpannableString("$title $subTitle")
        } else {
            SpannableString("$title（$subTitle）")
        }).also {
            it.setSpan(
                ForegroundColorSpan(resolveColor(subTitleColor)), title.length, it.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // When the search key is itself a phone number, the highlight colour is laid over the
            // whole subtitle range after the subtitle colour.
            if (isPhone && subTitle.isNotEmpty() && searchKey.isPhoneNumber()) {
                it.setSpan(
                    ForegroundColorSpan(resolveColor(highlightColor)), title.length, it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Only the title is searched, because content is the title and its offsets line up
            // with the string's start.
            if (title.isNotEmpty() && searchKey.isNotEmpty()) {
                highlightMatches(it, title, searchKey, highlightColor)
            }
        }
    }
    setText(spannableString)
}


/**
 * 设置带标签的标题和副标题（带颜色）
 */
fun TextView.setTitleAndSubtitle(
    title: String = "",
    subTitle: String? = null,
    label: String? = null,
    labelBgColor: Int = cn.obbenix.resources.R.color.bg_f6f6f6,
    subTitleColor: Int = cn.obbenix.frame.R.color.text_737d8c
) {
    // Branch order decides the layout; a label without a subtitle uses subTitleColor as its text
    // colour.
    text = when {
        !label.isNullOrEmpty() && !subTitle.isNullOrEmpty() -> buildSubtitleWithLabel(title, subTitle, label, subTitleColor)
        !subTitle.isNullOrEmpty() -> buildSubtitleSpan(title, subTitle, subTitleColor)
        !label.isNullOrEmpty() -> buildTitleWithLabel(title, label, subTitleColor, labelBgColor)
        else -> SpannedString(title)
    }
}
