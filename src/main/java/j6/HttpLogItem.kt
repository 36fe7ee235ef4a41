package j6

import android.text.format.DateFormat
import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.ItemHttpLogBinding
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem
import l6.LogEntry

/**
 * One row of the HTTP log: its time, method, answer code and URL. A tap answers [onChecked] with
 * false, a long press with true.
 */
class HttpLogItem(val log: LogEntry, private val onChecked: (Boolean) -> Unit) : BindableItem<ItemHttpLogBinding>() {
    override fun bind(binding: ItemHttpLogBinding, position: Int) {
        binding.tvTime.text = DateFormat.format("HH:mm:ss", log.time)
        binding.tvHttp.text = "${log.method} ${log.code} ${log.url}"
        binding.root.setOnClickListener { onChecked(false) }
        binding.root.setOnLongClickListener { onChecked(true); true }
    }

    override fun getLayout(): Int = R.layout.item_http_log

    override fun isSameAs(other: Item<*>): Boolean = other is HttpLogItem && other.log == log
}
