package s0

import com.zenletor.core.ext.toDateString

object DateUtils {
    /** [time] in ms as [pattern]; "" when there is no time. */
    fun format(time: Long?, pattern: String): String = time?.toDateString(pattern).orEmpty()
}
