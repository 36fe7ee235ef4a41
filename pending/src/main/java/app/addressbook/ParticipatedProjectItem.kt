package app.addressbook

import app.support.SearchHighlighter
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemParticipatedProjectBinding
import cn.obbenix.frame.pojo.AddressBookNode
import ext.setOnSingleClick
import un.a_2

class ParticipatedProjectItem(
    private val node: AddressBookNode,
    private val keyword: String? = null,
    private val onClick: (node: AddressBookNode) -> Unit
) : a_2<ItemParticipatedProjectBinding>() {

    // Layout of this item
    override fun i() = R.layout.item_participated_project

    override fun x(binding: ItemParticipatedProjectBinding, position: Int) {
        // A null or empty keyword shows the plain name; any other keyword goes through
        // SearchHighlighter to mark matches.
        binding.nameTv.text = if (keyword.isNullOrEmpty()) {
            node.nodeName
        } else {
            SearchHighlighter.highlight(node.nodeName, keyword)
        }

        // The click hands back the node this item was built with.
        binding.containerLayout.setOnSingleClick {
            onClick(node)
        }
    }
}
