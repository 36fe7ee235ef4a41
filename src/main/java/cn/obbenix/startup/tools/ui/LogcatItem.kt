/*
 * Wraps one logcat entry as a Groupie data-binding row. bind colours the time, tag and message
 * views by priority and fills in their text. isSameAs and hasSameContentAs let the list decide
 * whether an entry is the same item and whether it changed.
 */
package cn.obbenix.startup.tools.ui

import android.graphics.Color
import android.util.Log

import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.StartupItemLogcatBinding

import logcat.LogItem

import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem

class LogcatItem(val logItem: LogItem): BindableItem<StartupItemLogcatBinding>() {
    override fun bind(binding: StartupItemLogcatBinding, position: Int) {
        // Text colour follows the log priority; other priorities keep the current colour
        when(logItem.priority) {
            // The two Int extremes are grey, like VERBOSE. Any priority not listed here skips
            // setTextColor, so a reused binding keeps whatever colour it had before.
            Int.MIN_VALUE, Int.MAX_VALUE, Log.VERBOSE -> Color.GRAY
            Log.DEBUG -> Color.BLUE
            Log.INFO -> Color.GREEN
            Log.WARN -> Color.YELLOW
            Log.ERROR -> Color.RED
            else -> null
        }?.let { color ->
            binding.tvTime.setTextColor(color)
            binding.tvTag.setTextColor(color)
            binding.tvMessage.setTextColor(color)
        }
        binding.tvTime.text = logItem.time
        binding.tvTag.text = logItem.tag
        binding.tvMessage.text = logItem.message
    }

    override fun getLayout(): Int = R.layout.startup_item_logcat

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is LogcatItem) {
            other.logItem.time == logItem.time && other.logItem.message == logItem.message && other.logItem.tag == logItem.tag && other.logItem.priority == logItem.priority
        } else {
            false
        }
    }

    /**
     * Identity rests on time alone, so two entries with equal time strings count as the same item.
     * hasSameContentAs then decides whether that item changed.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is LogcatItem && other.logItem.time == logItem.time
}
