/*
 * Holds identity-document fields, read under their @c_2 keys, plus face and ID-card image
 * references, and turns compact eight-digit dates into display strings. The validity getters send
 * startDate and endDate through parseCompactDate, which checks the yyyyMMdd form strictly;
 * formatCompactDate then adds the dots. An endDate equal to the "长期" marker skips that check and
 * is shown as it is. After sanitizeValidityDates blanks any date that fails parsing, the getters
 * return empty strings for it.
 */
package cn.obbenix.app.login.pojo

import gj.c_2
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import util.DateUtils

data class AuthInfo constructor(
    @c_2("address")
    var address: String? = "",

    @c_2("birth")
    var birth: String? = "",

    @c_2("endDate")
    var endDate: String? = "",

    @c_2("issue")
    var issue: String? = "",

    @c_2("name")
    var name: String? = "",

    @c_2("nationality")
    var nationality: String? = "",

    @c_2("num")
    var num: String? = "",

    @c_2("sex")
    var sex: String? = "",

    @c_2("startDate")
    var startDate: String? = "",

    var faceOriginalImageUrl: String? = "",

    var faceOriginalImageFileKey: String? = "",

    var faceImageUrl: String? = "",

    var faceImageFileKey: String? = "",

    var idCardBackImageUrl: String? = "",

    var idCardFrontImageUrl: String? = "",

    var uuid: String? = ""
): Serializable{

    /**
     * 获取性别
     * 0-未知 1-男 2-女
     */
    val getSex: Int?
        get() {
            return when {
                // Calling equals on the nullable sex means a null sex falls through to 0.
                sex.equals("男") -> 1
                sex.equals("女") -> 2
                else -> 0
            }
        }

    /**
     * 获取出生日期
     * yyyy.MM.dd 格式
     */
    val birthDay: String?
        get() {
            var birthStr = ""
            // Birth uses DateUtils rather than the strict parser, so "19900101" becomes
            // "1990.01.01"; a value of another length, or one that fails to parse, gives "".
            if (!birth.isNullOrEmpty() && birth?.length == 8) {
                val date = birth?.let { DateUtils.stringToDate(it, "yyyyMMdd") }
                val dateStr = date?.let { DateUtils.dateToString(it, "yyyy.MM.dd") }
                birthStr = dateStr ?: ""
            }
            return birthStr
        }

    /**
     * 获取出生日期
     * yyyy-MM-dd 格式
     */
    val birthDaySimpleDate: String?
        get() {
            var birthStr = ""
            if (!birth.isNullOrEmpty() && birth?.length == 8) {
                val date = birth?.let { DateUtils.stringToDate(it, "yyyyMMdd") }
                val dateStr = date?.let { DateUtils.dateToString(it, "yyyy-MM-dd") }
                birthStr = dateStr ?: ""
            }
            return birthStr
        }

    /**
     * 获取到期日期
     * yyyy.MM.dd-yyyy.MM.dd。
     */
    val expirationDate: String
        get() {
            val formattedStart = formatCompactDate(startDate)
            if (formattedStart.isEmpty()) return ""
            // With start "20200101" and the marker as endDate, this returns "2020.01.01-长期".
            if (isForeverValid) return "$formattedStart-${endDate ?: ""}"
            val formattedEnd = formatCompactDate(endDate)
            // An invalid end blanks the whole range, so callers never get a half-filled string.
            if (formattedEnd.isEmpty()) return ""
            return "$formattedStart-$formattedEnd"
        }

    /**
     * 获取到期截止日期
     */
    val expirationEndDate: String
        get() {
            return if (isForeverValid) endDate ?: "" else formatCompactDate(endDate)
        }

    val expirationStartDate: String
        get() = formatCompactDate(startDate)

    fun sanitizeValidityDates() {
        if (parseCompactDate(startDate) == null) {
            startDate = ""
        }
        // The marker is spared here because it would never parse.
        if (!isForeverValid && parseCompactDate(endDate) == null) {
            endDate = ""
        }
    }

    val isForeverValid: Boolean
        get() = endDate == "长期"

    fun isStarMoreThanEnd(): Boolean {
        if (isForeverValid) return false
        val start = parseCompactDate(startDate) ?: return false
        val end = parseCompactDate(endDate) ?: return false
        // Equal dates count as start not before end; if either date fails to parse, the answer is
        // false.
        return start >= end
    }

    companion object {
        fun formatCompactDate(value: String?): String {
            if (value == null) return ""
            // The parse result is used only as a check; the output slices the original string.
            parseCompactDate(value) ?: return ""
            return "${value.substring(0, 4)}.${value.substring(4, 6)}.${value.substring(6, 8)}"
        }

        fun parseCompactDate(value: String?): Long? {
            // Signs, spaces and wrong lengths are rejected before SimpleDateFormat runs.
            if (value.isNullOrBlank() || value.length != 8 || value.any { !it.isDigit() }) return null
            return try {
                val formatter = SimpleDateFormat("yyyyMMdd", Locale.US).apply {
                    isLenient = false
                    // GMT keeps the epoch millis the same whatever the device time zone, so start
                    // and end compare consistently.
                    timeZone = TimeZone.getTimeZone("GMT")
                }
                val date = formatter.parse(value) ?: return null
                if (formatter.format(date) != value) null else date.time
            } catch (e: Exception) {
                // A non-lenient parse of an impossible day such as "20230230" throws, and it ends
                // up here as null.
                null
            }
        }
    }
}
