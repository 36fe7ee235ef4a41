/*
 * Fades spanned text: each draw multiplies the paint's current alpha by alpha/255 and rounds, so
 * alpha 128 over opaque paint gives 128.
 */
package cn.obbenix.smart_robot.ui.weights

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import kotlin.math.roundToInt

class AlphaSpan(val alpha: Int) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.alpha = (textPaint.alpha * alpha / 255f).roundToInt()
    }

}
