package app.addressbook

import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.FrameItemSearchHistoryBinding
import cn.obbenix.frame.pojo.SearchBean
import cn.obbenix.frame.viewmodule.SearchViewModel
import ext.setOnSingleClick
import tn.e
import un.a_2

class SearchHistoryItem(private val item: SearchBean, private val viewModel: SearchViewModel) :
    a_2<FrameItemSearchHistoryBinding>() {

    // Layout of this item
    override fun i(): Int = R.layout.frame_item_search_history

    override fun x(viewBinding: FrameItemSearchHistoryBinding, position: Int) {
        // A null search text is shown as empty.
        viewBinding.contentTv.text = item.searchContent ?: ""
        viewBinding.contentTv.setOnSingleClick {
            // The raw value is searched, so a null entry passes null to the view model.
            viewModel.search(item.searchContent)
        }
    }

    // Same entry when the underlying search bean is equal
    override fun o(other: e<*>): Boolean =
        other is SearchHistoryItem && other.item == item

    // Same content when the displayed search text is equal
    override fun s(other: e<*>): Boolean =
        other is SearchHistoryItem && other.item.searchContent == item.searchContent

}
