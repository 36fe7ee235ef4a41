/*
 * Renders the pending-list header with an unread-count badge and a link that opens the to-do
 * center route.
 */
package team.items

import android.view.View
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.resources.R
import cn.obbenix.resources.databinding.ResourcesLayoutPendingHeaderBinding
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.ext.throttleClicks
import item.GroupItem

/**
 * 待处理的红点item
 *
 */
class PendingHeaderItem(
    var unReadNumber: Int = 0
) : GroupItem<ResourcesLayoutPendingHeaderBinding>() {
    override fun bind(viewBinding: ResourcesLayoutPendingHeaderBinding, position: Int) {
        // Counts of 100 or more show as 99+, so 150 gives 99+. The badge is gone at zero or below.
        val dealWith = if (unReadNumber >= 100) "99+" else "$unReadNumber"
        viewBinding.pendingBadge.text = dealWith
        viewBinding.pendingBadge.setVisibleOrGone(unReadNumber > 0)

        // Clicks are throttled, which limits repeated navigation from quick taps.
        viewBinding.lookAllPending.throttleClicks {
            openTodoCenter(it)
        }
    }

    private fun openTodoCenter(view: View) {
        RouteDispatcher.getInstance().route(view.context, "__UNI__XXXXXXXX#/todoCenter")
    }

    override fun getLayoutId(): Int = R.layout.resources_layout_pending_header

    /**
     * Identity and content both compare only unReadNumber, so a changed count is treated as a
     * different item rather than a content update.
     */
    override fun isSameItem(other: com.xwray.groupie.Item<*>): Boolean {
        return other is PendingHeaderItem && other.unReadNumber == unReadNumber
    }

    override fun isSameContent(other: com.xwray.groupie.Item<*>): Boolean {
        return other is PendingHeaderItem && other.unReadNumber == unReadNumber
    }
}
