/*
 * Pairs a markdown source string with the spannable text parsed from it.
 */
package cn.obbenix.smart_robot.ui.weights

import android.text.SpannableStringBuilder

data class MarkdownRenderState(
    val markdown: String,
    val parsedText: SpannableStringBuilder
)
