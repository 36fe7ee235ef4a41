/*
 * Limits typed text to an 18-character ID number: digits only, with x or X allowed only once the
 * text reaches 18 characters; idCardFilters pairs this filter with an 18-character length cap.
 */
package cn.obbenix.manager.utils.inputfilter

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

/**
 * 输入身份证号过滤filter
 */
class IDCardFilter private constructor() : InputFilter {

    private fun check(source: CharSequence): Boolean {
        // The class [x-xX-X0-9] holds only x, X and the digits.
        val regex = "^[x-xX-X0-9]+$"
        val pattern = Pattern.compile(regex)
        return pattern.matcher(source).matches()
    }

    private fun checkNumber(source: CharSequence): Boolean {
        val regex = "^[0-9]+$"
        val pattern = Pattern.compile(regex)
        return pattern.matcher(source).matches()
    }

    /**
     * Builds the would-be text by inserting source into dest at dstart, then returns source to
     * accept or "" to reject; an empty source, as in a deletion, passes through.
     */
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (source.isNullOrEmpty()) {
            return ""
        }
        val sb = StringBuilder(dest ?: "")
        sb.insert(dstart, source)
        var result: CharSequence? = source

        if (sb.length < 18) {
            if (!checkNumber(sb)) {
                result = ""
            }
        } else {
            // At 18 or more characters, the first 17 must be digits and the whole text digits or
            // x/X, so "11010519491231002X" passes, while an X typed before that length fails the
            // digits-only check.
            if (!checkNumber(sb.substring(0, 17)) || !check(sb)) {
                result = ""
            }
        }
        return result
    }

    companion object {
        val idCardFilters: Array<InputFilter> by lazy {
            // Filters run in array order, so the ID check sees the text before the length cap
            // trims it.
            arrayOf(IDCardFilter(), InputFilter.LengthFilter(18))
        }
    }
}
