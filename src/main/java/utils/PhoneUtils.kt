package utils

object PhoneUtils {
    /**
     * An 11-digit mobile number in groups of 3, 4 and 4 ("138 1234 5678"); any other text is
     * returned as it is.
     */
    fun formatPhone(phone: String): String =
        if (phone.length == 11 && phone.all { it.isDigit() }) {
            "${phone.substring(0, 3)} ${phone.substring(3, 7)} ${phone.substring(7)}"
        } else {
            phone
        }
}

/** The number with all but its first [start] and last [end] characters hidden ("138****5678"). */
fun String.maskPhone(start: Int, end: Int): String =
    if (length <= start + end) this else take(start) + "*".repeat(length - start - end) + takeLast(end)
