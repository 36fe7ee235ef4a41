package cn.obbenix.job_hunting.utils

import android.graphics.Color
import android.widget.TextView
import cn.obbenix.ui.ext.textSpan
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
}

object ProjectStatusConverter {
    /** true: a project typed in by hand; false: one of the user's projects (EXIST); null: none. */
    fun isExistingProject(status: String?): Boolean? = when (status) {
        null -> null
        "EXIST" -> false
        else -> true
    }
}

/** A section title with a grey note after it. */
fun TextView.setTitle(title: String, note: String) = textSpan {
    append(title)
    appendColor(note, Color.GRAY)
}
