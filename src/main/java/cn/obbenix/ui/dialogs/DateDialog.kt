package cn.obbenix.ui.dialogs

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Date and time pickers. */
object DateDialog {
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
