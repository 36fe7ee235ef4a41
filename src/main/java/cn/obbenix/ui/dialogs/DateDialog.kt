package cn.obbenix.ui.dialogs

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Date and time pickers. */
object DateDialog {
    /** A date picker opened at the "currentDate" argument (today when not given), titled by "title"; [callback] gets the day picked. */
    operator fun invoke(callback: (Long) -> Unit): DialogFragment = DatePickerFragment().also { it.onPick = callback }

    class DatePickerFragment : DialogFragment() {
        var onPick: ((Long) -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val at = java.util.Calendar.getInstance().apply { (arguments?.getSerializable("currentDate") as? Long)?.let { timeInMillis = it } }
            return android.app.DatePickerDialog(requireContext(), { _, y, m, d ->
                onPick?.invoke(java.util.Calendar.getInstance().apply { set(y, m, d, 0, 0, 0); set(java.util.Calendar.MILLISECOND, 0) }.timeInMillis)
            }, at.get(java.util.Calendar.YEAR), at.get(java.util.Calendar.MONTH), at.get(java.util.Calendar.DAY_OF_MONTH)).apply { setTitle(arguments?.getString("title")) }
        }
    }

    /** A 24-hour time picker opened at [hour]:[minute]; [onPick] gets the chosen hour and minute. */
    fun showTimePicker(fm: FragmentManager, hour: Int, minute: Int, onPick: (Int, Int) -> Unit) {
        TimePickerFragment().also {
            it.hour = hour
            it.minute = minute
            it.onPick = onPick
        }.show(fm, "TimePicker")
    }

    class TimePickerFragment : DialogFragment() {
        var hour = 0
        var minute = 0
        var onPick: ((Int, Int) -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            TimePickerDialog(requireContext(), { _, h, m -> onPick?.invoke(h, m) }, hour, minute, true)
    }
}
