/*
 * Header row for urge reminders. It shows a title, a preview with the pending count, an optional
 * time and a count badge, and opens the urge reminder route when tapped. Diffing always treats any
 * two UrgeHeaderItem instances as the same row, and as unchanged only when both the count and the
 * time match.
 */
package nim.chat.items

import android.view.View
import cn.obbenix.nim.R
import cn.obbenix.nim.api.pojo.UrgeUncompletedStat
import cn.obbenix.nim.databinding.LayoutItemUrgeHeaderBinding
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.ext.formatTime
import com.zenletor.core.ext.throttleClicks
import group.GroupItem

class UrgeHeaderItem(val data: UrgeUncompletedStat) :
    item.GroupItem<LayoutItemUrgeHeaderBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.layout_item_urge_header
    }

    override fun bind(
        viewBinding: LayoutItemUrgeHeaderBinding,
        position: Int
    ) {
        // The count is read once, so the preview and the badge show the same value.
        val count = data.displayCount

        viewBinding.tvName.text = "催办提醒"
        viewBinding.tvPreview.text = "您有 $count 条催办"

        // 显示时间
        if (data.displayTime > 0) {
            // The time is shown only when displayTime is positive. Zero or negative values hide it
            // with GONE, which also frees its space.
            viewBinding.tvTime.visibility = View.VISIBLE
            viewBinding.tvTime.text = formatTime(data.displayTime)
        } else {
            viewBinding.tvTime.visibility = View.GONE
        }

        // 显示角标
        viewBinding.tvBadge.visibility = View.VISIBLE
        // The badge is always visible, even for a count of 0. Counts are capped for display: 150
        // shows "99+", while 99 shows "99".
        viewBinding.tvBadge.text = if (count > 99) "99+" else count.toString()

        // 点击事件
        viewBinding.root.throttleClicks {
            // Clicks are throttled so repeated taps do not open the route many times.
            ServiceLocator.getInstance().navigate("/nim/urge/reminder", viewBinding.root.context)
        }
    }

    override fun isSameContent(other: GroupItem<*>): Boolean {
        // Only displayCount and displayTime are compared, so changes to other fields of data do
        // not trigger a rebind.
        return if (other is UrgeHeaderItem) {
            other.data.displayCount == data.displayCount &&
                    other.data.displayTime == data.displayTime
        } else {
            false
        }
    }

    override fun isSameItem(other: GroupItem<*>): Boolean {
        // Any two header items count as the same row, because only one header is expected in the
        // list.
        return other is UrgeHeaderItem
    }
}
