package cn.obbenix.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import java.util.Calendar

/** An option of a [SelectDialog], shown by its text. */
interface SelectItem : Serializable {
    val item: String?
}

/** Picks one of the "list" argument's items under the "title" argument; [callback] gets it. */
class SelectDialog(private val callback: (SelectItem?) -> Unit) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST")
        val list = arguments?.getSerializable("list") as? List<SelectItem> ?: emptyList()
        return AlertDialog.Builder(requireContext()).setTitle(arguments?.getString("title"))
            .setItems(list.map { it.item.orEmpty() }.toTypedArray()) { _, which -> callback(list[which]) }
            .create()
    }
}

/**
 * Picks a start and then an end time of day (from the "startDate"/"endDate" arguments, 08:00 to
 * 18:00 when not given); [callback] gets both as times of today.
 */
class TimeRangeDialog(private val callback: (Pair<Long, Long>) -> Unit) : DialogFragment() {
    private fun at(time: Long, hour: Int) = Calendar.getInstance().apply {
        if (time != 0L) timeInMillis = time else set(Calendar.HOUR_OF_DAY, hour).also { set(Calendar.MINUTE, 0) }
    }

    private fun today(hour: Int, minute: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val start = at(arguments?.getLong("startDate") ?: 0L, 8)
        val end = at(arguments?.getLong("endDate") ?: 0L, 18)
        val fm = parentFragmentManager
        return TimePickerDialog(requireContext(), { _, h, m ->
            DateDialog.showTimePicker(fm, end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE)) { h2, m2 ->
                callback(today(h, m) to today(h2, m2))
            }
        }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), true).apply { setTitle("开始时间") }
    }
}

object DialogHelper {
    /** Asks before deleting; [onDelete] runs on confirming. */
    fun showDeleteDialog(activity: android.app.Activity, onDelete: () -> Unit) = activity.showCommDialog {
        content("确认删除吗？")
        negativeButton()
        positiveButton("删除") { onDelete() }
    }

    /** Asks to confirm; the action [block] gives with onConfirm runs on confirming. */
    fun showDialog(activity: android.app.Activity, block: ConfirmDialog.() -> Unit) {
        val dialog = ConfirmDialog().apply(block)
        activity.showCommDialog {
            content(dialog.content)
            negativeButton()
            positiveButton { dialog.confirm() }
        }
    }

    class ConfirmDialog {
        var content = "确认继续吗？"
        var confirm: () -> Unit = {}

        fun onConfirm(block: () -> Unit) { confirm = block }
    }
}
