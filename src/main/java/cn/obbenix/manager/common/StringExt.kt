/*
 * Extensions for display and search: pinyin-based name matching, money formatting, zero stripping,
 * digit masking, and colour parsing and alpha scaling. Most of them catch parse failures and
 * return a default ("0", the input, or red) instead of throwing.
 */
@file:JvmName("StringExtKt")

package cn.obbenix.manager.common

import android.graphics.Color
import androidx.annotation.ColorInt
import cn.obbenix.manager.utils.StringUtils
import net.sourceforge.pinyin4j.PinyinHelper
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

/**
 * Null or empty input gives "#". Otherwise it takes the first letter of the first pinyin reading
 * of the first character, or the character itself if pinyin4j has no reading, then lowercases it.
 * A Latin "B" start gives "b".
 */
fun String?.getPinYinFirstLetter(): String {
    if (this.isNullOrEmpty()) {
        return "#"
    }
    val nameBuffer = StringBuilder()
    nameBuffer.setLength(0)
    val ch = this[0]
    val pinyinArray = PinyinHelper.toHanyuPinyinStringArray(ch)
    if (pinyinArray != null && pinyinArray.isNotEmpty()) {
        nameBuffer.append(pinyinArray[0][0])
    } else {
        nameBuffer.append(ch)
    }
    return nameBuffer.toString().lowercase(Locale.getDefault())
}

fun String.getPinYinAllLetter(): String {
    return StringUtils.getPingYin(this)
}

/**
 * If StringUtils judges the input Chinese, this is a plain substring test. A single English letter
 * must equal the first pinyin letter, and longer English must appear inside the full pinyin. Any
 * other input returns false.
 */
fun String.isContains(inputContent: String): Boolean {
    return if (StringUtils.isChinese(inputContent)) {
        inputContent in this
    } else if (StringUtils.isEnglish(inputContent)) {
        if (inputContent.length == 1) {
            getPinYinFirstLetter() == inputContent.lowercase(Locale.getDefault())
        } else {
            getPinYinAllLetter().contains(inputContent.lowercase(Locale.getDefault()))
        }
    } else {
        false
    }
}

/**
 * Divides by 10000 and formats to two decimals: 12345 becomes 1.2345, then "1.23". Null input, or
 * any failure, gives "0".
 */
fun Int?.toPrice(): String {
    if (this == null) {
        return "0"
    }
    return kotlin.runCatching {
        val df = DecimalFormat("0.00")
        val result = (toDouble() / 10000).toString()
        df.format(BigDecimal(result)) ?: "0"
    }.getOrDefault("0")
}

fun Long?.toPrice(): String {
    if (this == null) {
        return "0"
    }
    return kotlin.runCatching {
        val df = DecimalFormat("0.00")
        val result = (toDouble() / 10000).toString()
        df.format(BigDecimal(result)) ?: "0"
    }.getOrDefault("0")
}

/**
 * Formats the text to two decimals without dividing, so "3.456" becomes "3.46". Null or
 * non-numeric input gives "0".
 */
fun String?.toPrice(): String {
    if (this == null) {
        return "0"
    }
    return kotlin.runCatching {
        val df = DecimalFormat("0.00")
        df.format(BigDecimal(this)) ?: "0"
    }.getOrDefault("0")
}

/**
 * Strips trailing zeros, so "12.500" becomes "12.5". Null, the literal text "null", or non-numeric
 * input gives "0".
 */
fun String?.removeZero(): String {
    return if (this == null) {
        "0"
    } else kotlin.runCatching {
        if (this == "null") {
            return "0"
        }
        var result = BigDecimal(this).stripTrailingZeros().toPlainString()
        if (result == "0.00") {
            result = "0"
        }
        if (result == "0.0") {
            result = "0"
        }
        result
    }.getOrElse { "0" }
}

//保留前num1位和后num2位数字，中间数字替换为*
fun String?.encryption(num1: Int, num2: Int): String {
    // Masks each digit that has num1 digits before it and num2 digits after it, so "13812345678"
    // with 3 and 4 becomes "138****5678". On a regex error it returns the input, or "" for null.
    return kotlin.runCatching {
        this?.replace(
            "(?<=[\\d]{$num1})\\d(?=[\\d]{$num2})".toRegex(),
            "*"
        ) ?: ""
    }.getOrDefault(this ?: "")
}

/**
 * A string that cannot be parsed as a colour falls back to opaque red.
 */
fun String.getColor(): Int {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        Color.parseColor("#ff0000")
    }
}


/**
 * Scales only the alpha and keeps the RGB values. An alpha of 255 at 0.5 becomes 127, because
 * toInt truncates.
 */
fun @receiver:ColorInt Int.changeAlpha(percentage: Float): Int {
    val red = Color.red(this)
    val green = Color.green(this)
    val blue = Color.blue(this)
    val alpha = Color.alpha(this)
    val newAlpha = (alpha * percentage).toInt()
    return Color.argb(newAlpha, red, green, blue)
}
