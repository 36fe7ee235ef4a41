/*
 * Shows a fixed empty-state message for the pending list, replacing the layout's text and setting
 * its size to 15sp.
 */
package team.items

import cn.obbenix.resources.R
import cn.obbenix.resources.databinding.ResourcesLayoutPendingEmptyBinding
import item.GroupItem

/**
 * 待处理的列表为空布局
 *
 */
class PendingEmptyItem : GroupItem<ResourcesLayoutPendingEmptyBinding>() {
    override fun bind(
        viewBinding: ResourcesLayoutPendingEmptyBinding,
        position: Int
    ) {
        viewBinding.tvEmpty.text = "暂无待办需处理"
        viewBinding.tvEmpty.setTextSize(15f)
    }

    override fun getLayoutId(): Int = R.layout.resources_layout_pending_empty
}
