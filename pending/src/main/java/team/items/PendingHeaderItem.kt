package team.items

import android.view.View
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.resources.R
import cn.obbenix.resources.databinding.ResourcesLayoutPendingHeaderBinding
import ext.ViewUtils
import ext.setOnSafeClick
import adapter.GroupItem
import base.BindingItem

/**
 * 待处理的红点item
 *
 */
class PendingHeaderItem(
    var unReadNumber: Int = 0
) : BindingItem<ResourcesLayoutPendingHeaderBinding>() {
    override fun bind(viewBinding: ResourcesLayoutPendingHeaderBinding, position: Int) {
        // Counts of 100 or more show as "99+", so 99 shows "99" and 100 shows "99+".
        val dealWith = if (unReadNumber >= 100) "99+" else "$unReadNumber"
        viewBinding.pendingBadge.text = dealWith
        // A count of zero or below hides the badge.
        ViewUtils.showIf(viewBinding.pendingBadge, unReadNumber > 0)

        viewBinding.lookAllPending.setOnSafeClick {
            openTodoCenter(it)
        }
    }

    private fun openTodoCenter(view: View) {
        RouteDispatcher.get().route(view.context, "__UNI__XXXXXXXX#/todoCenter")
    }

    override fun getLayoutId(): Int = R.layout.resources_layout_pending_header

    /**
     * Identity and content both compare only the count, so a changed count is a new item rather
     * than an update.
     */
    override fun isItemSame(other: GroupItem<*>): Boolean {
        return other is PendingHeaderItem && other.unReadNumber == unReadNumber
    }

    override fun isContentSame(other: GroupItem<*>): Boolean {
        return other is PendingHeaderItem && other.unReadNumber == unReadNumber
    }
}
