package cn.obbenix.manager.utils.inputfilter

import android.text.InputFilter
import android.text.Spanned

/**
 * 输入真实姓名过滤filter: Chinese characters, and the middle dot of ethnic minority names.
 */
class RealNameFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? =
        if (source.isNullOrEmpty() || Regex("^[\\u4e00-\\u9fa5·]+$").matches(source)) null else ""
}
