package app.addressbook

import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemParticipatedProjectBinding
import cn.obbenix.frame.pojo.AddressBookNode
import app.ui.span2.setHighlightedText
import item.BindingItem
import util.setDebouncedClick

class ParticipatedProjectItem(
    private val node: AddressBookNode,
    private val keyword: String? = null,
    private val onClick: (node: AddressBookNode) -> Unit
) : BindingItem<ItemParticipatedProjectBinding>() {

    // Layout of this item
    override fun getLayout() = R.layout.item_participated_project

    override fun bind(binding: ItemParticipatedProjectBinding, position: Int) {
        // A null or empty keyword shows the plain name; any other keyword goes through
        // setHighlightedText to mark matches.
        if (keyword.isNullOrEmpty()) {
            binding.nameTv.text = node.nodeName
        } else {
            binding.nameTv.setHighlightedText(node.nodeName.orEmpty(), searchKey = keyword)
        }

        // The click hands back the node this item was built with.
        binding.containerLayout.setDebouncedClick {
            onClick(node)
        }
    }
}
