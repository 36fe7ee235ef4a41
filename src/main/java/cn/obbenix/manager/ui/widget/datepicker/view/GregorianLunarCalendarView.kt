package cn.obbenix.manager.ui.widget.datepicker.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar

/**
 * Year, month and day wheels of the Gregorian calendar; each turn reports the date picked.
 */
class GregorianLunarCalendarView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    class CalendarData(val calendar: Calendar)

    private val calendar = Calendar.getInstance()
    private var listener: ((CalendarData) -> Unit)? = null
    private val wheels = listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH).map { field ->
        NumberPicker(context).also {
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            it.setOnValueChangedListener { _, _, value -> pick(field, value) }
        }
    }

    fun init(cal: Calendar) {
        calendar.timeInMillis = cal.timeInMillis
        refresh()
    }

    /** The wheels' text colour; the second colour is that of the lunar wheels, which are not shown. */
    fun setColor(selectedColor: Int, normalColor: Int) = wheels.forEach { it.textColor = selectedColor }

    fun setOnDateChangedListener(listener: (CalendarData) -> Unit) {
        this.listener = listener
    }

    private fun pick(field: Int, value: Int) {
        // The day is kept within the picked month, e.g. 31 March becomes 30 April.
        val day = calendar[Calendar.DAY_OF_MONTH]
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[field] = if (field == Calendar.MONTH) value - 1 else value
        if (field != Calendar.DAY_OF_MONTH) calendar[Calendar.DAY_OF_MONTH] = minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        refresh()
        listener?.invoke(CalendarData(calendar.clone() as Calendar))
    }

    private fun refresh() {
        val values = listOf(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
        val ranges = listOf(1900..2100, 1..12, 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        wheels.forEachIndexed { i, wheel ->
            wheel.minValue = ranges[i].first
            wheel.maxValue = ranges[i].last
            wheel.value = values[i]
        }
    }
}
