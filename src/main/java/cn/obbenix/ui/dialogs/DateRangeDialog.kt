package cn.obbenix.ui.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * Picks a start and then an end day between the "minDate" and "maxDate" arguments; the end is not
 * before the start (nor on it, unless "canStartDataEqualsEndDate"). [callback] gets both.
 */
class DateRangeDialog(private val callback: (Pair<Long, Long>) -> Unit) : DialogFragment() {
    private fun picker(title: String, min: Long, onPick: (Long) -> Unit) = Calendar.getInstance().let { now ->
        DatePickerDialog(requireContext(), { _, y, m, d -> onPick(Calendar.getInstance().apply { set(y, m, d, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis) },
            now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).apply {
            setTitle(title)
            if (min > 0) datePicker.minDate = min
            arguments?.getLong("maxDate")?.takeIf { it > 0 }?.let { datePicker.maxDate = it }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = picker("开始时间", arguments?.getLong("minDate") ?: 0L) { start ->
        val sameDay = arguments?.getBoolean("canStartDataEqualsEndDate") == true
        picker("结束时间", if (sameDay) start else start + 86_400_000L) { end -> callback(start to end) }.show()
    }
}
