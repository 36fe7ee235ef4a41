/*
 * Shows a pager of app pages, where each inner list becomes one ChannelPositionChildItem page, and
 * ties the page indicator to that pager. The pager adapter is reused across rebinds and refilled
 * from scratch each time.
 */
package team.items

import binding.BindingItem
import cn.obbenix.team.R
import cn.obbenix.team.databinding.ItemChannelPostionBinding
import cn.obbenix.team.v3.pojo.MicoApp
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import extensions.visibleIf
import group.GroupItem

class ChannelPositionItem(val list:List<List<MicoApp>>,val isSimpleStyle:Boolean=false):BindingItem<ItemChannelPostionBinding>() {

    override fun bind(viewBinding: ItemChannelPostionBinding, position: Int) {
        val list = this.list.map {
            ChannelPositionChildItem(it, isSimpleStyle)
        }
        val adapter: GroupAdapter<GroupieViewHolder> = if (viewBinding.viewPager.adapter == null) {
            val adapter = GroupAdapter<GroupieViewHolder>()
            adapter
        } else {
            viewBinding.viewPager.adapter as GroupAdapter<GroupieViewHolder>
        }
        viewBinding.viewPager.adapter = adapter
        adapter.clear()
        adapter.x(list)
        // With one page, for example a list of size 1, the indicator is hidden because there is
        // nothing to switch between.
        viewBinding.axzIndicator.visibleIf(this.list.size > 1)
        viewBinding.axzIndicator.bindViewPager(viewBinding.viewPager)
    }

    override fun getLayoutRes(): Int  = R.layout.item_channel_postion

    /**
     * Two items count as the same row when they hold the same number of pages; hasSameContent then
     * compares the pages with list equality.
     */
    override fun isSameItem(other: GroupItem<*>): Boolean {
        return other is ChannelPositionItem && other.list.size == this.list.size
    }

    override fun hasSameContent(other: GroupItem<*>): Boolean {
        return other is ChannelPositionItem && other.list == this.list
    }
}
