/*
 * String helpers for list search and display: pinYinFirstLetter and pinYinAllLetter produce pinyin
 * keys that isContains matches a query against, picking the rule by whether the query is Chinese
 * or English; removeZero, encryption and color return a fallback value instead of throwing.
 */
package cn.obbenix.manager.ext

import android.graphics.Color
import cn.obbenix.manager.utils.StringUtils
import java.math.BigDecimal
import java.util.Locale
import net.sourceforge.pinyin4j.PinyinHelper

val String?.pinYinFirstLetter: String
    get() {

        if (isNullOrEmpty()) {
            return "#"
        }
        val stringBuilder = StringBuilder()

        val c = this[0]

            stringBuilder.setLength(0)

        // Only the first character is looked up; pinyin4j gives null for characters without
        // pinyin, so "张三" yields "z" while "Apple" keeps "a".
        val pinYinArray = PinyinHelper.toHanyuPinyinStringArray(c)

            if (pinYinArray != null && pinYinArray.isNotEmpty()) {
                stringBuilder.append(pinYinArray[0][0])
            } else {
                stringBuilder.append(c)
            }

        return stringBuilder.toString().lowercase(Locale.getDefault())
    }

val String.pinYinAllLetter: String
    get() = StringUtils.getPingYin(this)

fun String.isContains(inputContent: String): Boolean {
    return when {
        StringUtils.isChinese(inputContent) -> contains(inputContent)
        // A one-letter English query matches only the first letter; longer queries are searched
        // inside the full pinyin.
        StringUtils.isEnglish(inputContent) -> if (inputContent.length == 1)
            pinYinFirstLetter == inputContent.lowercase(Locale.getDefault())
        else
            pinYinAllLetter.contains(inputContent.lowercase(Locale.getDefault()))

        else -> false
    }
}

fun String?.removeZero(): String {
    if(this == null){
        return "0";
    }
    return try {
        if (this.equals("null")) {
            return "0";
        }
        // toPlainString avoids exponent form, so "100.00" becomes "100".
        val s = BigDecimal(this).stripTrailingZeros().toPlainString();
        if (s.equals("0.00")) {
            return "0";
        } else if (s.equals("0.0")) {
            "0"
        } else {
            s
        };
    } catch (e: Throwable) {
        "0"
    }
}

fun String?.encryption(num1: Int, num2: Int): String{
    if (this == null) {
        return ""
    }
    return try {
        // Each digit with num1 digits before it and num2 after becomes "*": num1=3, num2=4 turns
        // "13812345678" into "138****5678".
        Regex("(?<=[\\d]{${num1}})\\d(?=[\\d]{${num2}})").replace(this, "*")
    } catch (e: Throwable){
        this
    }
}

val String.color: Int
    get() {
        return try {
            Color.parseColor(this)
        } catch (_: Exception) {
            Color.parseColor("#ff0000")
        }
    }
