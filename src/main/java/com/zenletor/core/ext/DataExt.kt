package com.zenletor.core.ext

import android.content.Context
import android.content.pm.PackageInfo
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.zenletor.core.http.ErrorResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Puts the pairs whose value is not null.
 */
fun <K, V> MutableMap<K, V>.putAllSafe(vararg pairs: Pair<K, V?>): MutableMap<K, V> {
    pairs.forEach { (k, v) -> if (v != null) put(k, v) }
    return this
}

fun Any?.toJson(): String = Gson().toJson(this)

/**
 * Millis of this date in pattern, or null when it does not parse.
 */
fun String.toDateMills(pattern: String): Long? = try {
    SimpleDateFormat(pattern, Locale.getDefault()).parse(this)?.time
} catch (e: Exception) {
    null
}

fun Long.toDateString(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/**
 * A mainland mobile number: 11 digits starting with 1.
 */
fun String?.isPhone() = this != null && Regex("^1\\d{10}$").matches(this)

/**
 * An 18-character resident ID whose last character matches the checksum of the first 17 digits.
 */
fun String.isIDCard18(): Boolean {
    if (!Regex("^\\d{17}[\\dXx]$").matches(this)) return false
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    val sum = (0 until 17).sumOf { (this[it] - '0') * weights[it] }
    return "10X98765432"[sum % 11] == this[17].uppercaseChar()
}

fun getPackageInfo(context: Context): PackageInfo? = try {
    context.packageManager.getPackageInfo(context.packageName, 0)
} catch (e: Exception) {
    null
}

/**
 * Appends text in color that runs click when tapped.
 */
fun TextView.appendClickSpan(text: String, color: Int, click: () -> Unit): TextView {
    val span = SpannableString(text)
    span.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = click()

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
        }
    }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    append(span)
    movementMethod = LinkMovementMethod.getInstance()
    return this
}

/** This failure as the app's error answer: an [ErrorResponse] as it is, any other by its message. */
fun Throwable.wrap(): ErrorResponse = this as? ErrorResponse ?: ErrorResponse(-1, message)
