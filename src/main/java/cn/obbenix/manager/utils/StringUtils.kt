/*
 * Classifies strings as Latin letters or Chinese and turns Chinese text into lowercase pinyin
 * letters; each method is stateless and compiles its pattern on every call.
 */
package cn.obbenix.manager.utils

import java.util.regex.Pattern

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

object StringUtils {
    /**
     * 字符串是否是字母（不区分大小写）
     */
    fun isEnglish(charaString: String): Boolean {
        // matches() needs the whole string to fit, and the star allows zero letters, so an empty
        // string returns true.
        return charaString.matches(Regex("^[a-zA-Z]*"))
    }

    /**
     * 判断字符串是否是中文
     */
    fun isChinese(str: String?): Boolean {
        val p = Pattern.compile("[\\u4e00-\\u9fa5]+")
        if (str == null) return false
        val m = p.matcher(str)
        // find() succeeds if any one character is in the range, so "abc中" returns true.
        return m.find()
    }

    /**
     * 字符串转拼音
     */
    fun getPingYin(src: String): String {
        val cs = src.toCharArray()
        val format = HanyuPinyinOutputFormat()
        format.caseType = HanyuPinyinCaseType.LOWERCASE
        format.toneType = HanyuPinyinToneType.WITHOUT_TONE
        format.vCharType = HanyuPinyinVCharType.WITH_V
        val builder = StringBuilder()
        try {
            for (c in cs) {
                // Each character is tested on its own; a character with several readings takes the
                // first one, and the V format writes ü as v.
                if (c.toString().matches(Regex("[\\u4E00-\\u9FA5]+"))) {
                    val pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format)
                    builder.append(pinyins[0])
                } else {
                    builder.append(c)
                }
            }
            // Non-letters are stripped after conversion, so "张3a" becomes "zhang3a" and then
            // "zhanga".
            return builder.toString().replace("[^a-zA-Z]".toRegex(), "")
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            e.printStackTrace()
        }
        // Reached only after a format error, and returns the partial text without stripping it.
        return builder.toString()
    }
}
