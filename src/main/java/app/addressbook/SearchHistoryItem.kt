package app.addressbook

import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.FrameItemSearchHistoryBinding
import cn.obbenix.frame.pojo.SearchBean
import cn.obbenix.frame.viewmodule.SearchViewModel
import com.zenletor.core.ext.throttleClicks
import group.GroupItem
import item.BindingItem

class SearchHistoryItem(private val item: SearchBean, private val viewModel: SearchViewModel) :
    BindingItem<FrameItemSearchHistoryBinding>() {

    // Layout of this item
    override fun getLayout(): Int = R.layout.frame_item_search_history

    override fun bind(viewBinding: FrameItemSearchHistoryBinding, position: Int) {
        // A null search text is shown as empty.
        viewBinding.contentTv.text = item.searchContent ?: ""
        viewBinding.contentTv.throttleClicks {
            // The raw value is searched, so a null entry passes null to the view model.
            viewModel.search(item.searchContent)
        }
    }

    // Same entry when the underlying search bean is equal
    override fun isSameAs(other: GroupItem<*>): Boolean =
        other is SearchHistoryItem && other.item == item

    // Same content when the displayed search text is equal
    override fun hasSameContentAs(other: GroupItem<*>): Boolean =
        other is SearchHistoryItem && other.item.searchContent == item.searchContent

}
