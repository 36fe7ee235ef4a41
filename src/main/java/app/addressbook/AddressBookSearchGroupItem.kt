/*
 * Renders one search-result group as a header row plus a nested RecyclerView of
 * AddressBookSearchItem rows. With showHeader set, it shows the group name, an optional "view
 * more" link, an 8dp gap and at most 3 results. Without a header, it shows every result and
 * removes the gap. The nested GroupieAdapter is created the first time a view is bound and then
 * reused, and each bind passes the new item list to update. The "view more" link maps the group's
 * numeric type to an AddressBookSearchType and asks the view model to switch to that tab.
 */
package app.addressbook

import android.view.ViewGroup
import cn.obbenix.base.BaseApp
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemAddressBookSearchGroupBinding
import cn.obbenix.frame.pojo.AddressBookSearchGroup
import cn.obbenix.frame.pojo.AddressBookSearchType
import cn.obbenix.frame.viewmodule.AddressBookSearchViewModel
import com.xwray.groupie.GroupieAdapter
import ext.setup
import group.GroupItem
import item.BindingItem
import util.DensityUtils
import util.ViewUtils
import util.setDebouncedClick

/**
 * 搜索结果分组项 — 包含分组标题 + 内嵌结果列表
 *
 * 内嵌 RecyclerView 展示该分组的结果列表（显示标题时仅展示前3条）。
 */
class AddressBookSearchGroupItem(
    private val group: AddressBookSearchGroup,
    private val keyword: String,
    private val viewModel: AddressBookSearchViewModel,
    private val showHeader: Boolean = true
) : BindingItem<ItemAddressBookSearchGroupBinding>() {

    override fun getLayout(): Int = R.layout.item_address_book_search_group

    override fun bind(viewBinding: ItemAddressBookSearchGroupBinding, position: Int) {
        // 分组标题
        if (showHeader) {
            ViewUtils.show(viewBinding.groupNameTv)
            viewBinding.groupNameTv.text = group.groupName
            // "查看更多"：hasMore 为 true 时显示
            if (group.hasMore == true) {
                ViewUtils.show(viewBinding.viewMoreTv)
                viewBinding.viewMoreTv.setDebouncedClick {
                    val groupTypeValue = group.type
                    if (groupTypeValue != null) {
                        // The group type is matched against each enum entry's value, and if no
                        // entry matches, the tap does nothing.
                        AddressBookSearchType.entries.find { it.value == groupTypeValue }?.let { targetType ->
                            viewModel.switchTab(targetType)
                        }
                    }
                }
            } else {
                ViewUtils.hide(viewBinding.viewMoreTv)
            }
            // 标题与列表间距：RecyclerView 顶部 margin 8dp
            val lp = viewBinding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams
            lp?.let {
                val desiredTopMargin = DensityUtils.toPx(8, BaseApp.instance).toInt()
                // The layout params are reassigned only when the margin actually changes, so
                // rebinding does not request a relayout each time.
                if (it.topMargin != desiredTopMargin) {
                    it.topMargin = desiredTopMargin
                    viewBinding.recyclerView.layoutParams = it
                }
            }
        } else {
            // 不显示标题时：隐藏标题栏
            ViewUtils.hide(viewBinding.groupNameTv)
            // Both header views are hidden so a recycled view that previously showed a header does
            // not keep it.
            ViewUtils.hide(viewBinding.viewMoreTv)
            // 移除标题与列表间距
            val lp = viewBinding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams
            // This resets the 8dp gap that a recycled view may still carry from a header-mode
            // bind.
            if (lp != null && lp.topMargin != 0) {
                lp.topMargin = 0
                viewBinding.recyclerView.layoutParams = lp
            }
        }

        // 内嵌 RecyclerView
        val items = if (showHeader) {
            // 显示标题时：每个分组最多显示 3 条
            (group.items ?: emptyList()).take(3)
        } else {
            // Without a header the whole list is shown, so a group with 10 results shows all 10
            // instead of 3.
            group.items ?: emptyList()
        }

        // The first bind of a view creates the adapter, and later binds of the recycled view reuse
        // it so update can diff against the previous rows.
        val adapter = if (viewBinding.recyclerView.adapter == null) {
            GroupieAdapter().also { newAdapter ->
                viewBinding.recyclerView.setup(newAdapter)
                // A null item animator turns off change animations in the nested list when its
                // rows are replaced.
                viewBinding.recyclerView.itemAnimator = null
            }
        } else {
            viewBinding.recyclerView.adapter as GroupieAdapter
        }

        // Groupie's update diffs this list against the current rows and applies only the
        // differences.
        adapter.update(items.map { item ->
            AddressBookSearchItem(
                viewModel = viewModel,
                node = item,
                keyword = keyword
            )
        })
    }

    override fun hasSameContentAs(other: GroupItem<*>): Boolean {
        if (other !is AddressBookSearchGroupItem) return false
        // Group data, keyword and header mode are all compared, so a change to any of them rebinds
        // the item.
        return other.group == group && other.keyword == keyword && other.showHeader == showHeader
    }

    override fun isSameAs(other: GroupItem<*>): Boolean {
        // Groups are identified by their type, so a new result set for the same type updates the
        // existing row in place.
        return other is AddressBookSearchGroupItem && other.group.type == group.type
    }
}
