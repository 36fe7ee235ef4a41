/*
 * Keeps an amount field in money format: no leading point, no leading zero unless the text is "0"
 * or starts with "0.", and at most POINT_LENGTH digits after the point.
 */
package cn.obbenix.manager.utils.inputfilter

import android.text.InputFilter
import android.text.Spanned

class MoneyInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int): CharSequence? {
        val dValue = dest.subSequence(0, dstart)
        val dValue1 = dest.subSequence(dend, dest.length)
        val newValue = "${dValue.toString()}$source$dValue1"
        // Returning this replaced slice of dest rejects the edit by leaving the field unchanged;
        // returning source accepts it.
        val resultValue = dest.subSequence(dstart, dend)

        //小数点不能在第一位
        if (newValue.indexOf(".") == 0) {
            return resultValue
        }
        //0不能在第一位
        if (newValue.startsWith("0")
                && !newValue.startsWith("0.")
                && "0" != newValue) {
            return resultValue
        }
        val pointIndex = newValue.indexOf(".")
        //判断最大长度是否符合要求
        if (pointIndex >= 0) {
            // With POINT_LENGTH 2, "12.345" has the point at 2 and 2+4 <= 6, so it is rejected;
            // for "12.34", 6 > 5, so it passes.
            if (pointIndex + POINT_LENGTH + 2 <= newValue.length) {
                return resultValue
            }
        }
        return source
    }
    companion object {
        var POINT_LENGTH = 2
            private set
    }
}
