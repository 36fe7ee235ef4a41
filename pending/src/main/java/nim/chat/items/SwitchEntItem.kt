/*
 * Shows one enterprise row in a recycler list, with its logo and name taken from a GroupStatBean,
 * and passes that bean to the caller's onClick when the row is tapped. Diffing treats two items as
 * the same row when their nodeId values match, and as unchanged only when the whole beans are
 * equal.
 */
package nim.chat.items

import cn.obbenix.base.BaseApp
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.NimItemSwitchEntBinding
import cn.obbenix.nim.pojo.GroupStatBean
import common.loadImage
import recycler.GroupItem
import recyclerbinding.BindingItem
import viewext.clickDebounced
import viewext.dp2px

/**
 * 企业Item
 */
class SwitchEntItem(val item: GroupStatBean, val onClick : (GroupStatBean) -> Unit) : BindingItem<NimItemSwitchEntBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.nim_item_switch_ent
    }

    override fun bind(viewBinding: NimItemSwitchEntBinding, position: Int) {
        // The corner radius is 4 dp converted to pixels with the application instance, then
        // truncated to an Int.
        viewBinding.ivIcon.loadImage(
            url = item.ouLogoUrl,
            radius = dp2px(4, BaseApp.getInstance()).toInt(),
        )
        viewBinding.tvName.text = item.ouName

        // The click is debounced, so quick repeated taps do not call onClick for every tap.
        viewBinding.root.clickDebounced {
            onClick.invoke(item)
        }
    }

    override fun isContentSame(other: GroupItem<*>): Boolean {
        return other is SwitchEntItem && other.item == item
    }

    override fun isItemSame(other: GroupItem<*>): Boolean {
        return other is SwitchEntItem && other.item.nodeId == item.nodeId
    }
}
