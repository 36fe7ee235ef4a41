/*
 * Shows one StructActionBean as a row labelled with its title and hands each tap, with the clicked
 * view's context, to OrgStructViewModel.onActionClick.
 */
package app.addressbook

import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemConstactsBottomBinding
import cn.obbenix.frame.pojo.StructActionBean
import cn.obbenix.frame.viewmodule.OrgStructViewModel
import com.zenletor.core.ext.throttleClicks
import com.xwray.groupie.Item
import item.BindingItem

class ContactsBottomItem(
    val item: StructActionBean,
    val viewModel: OrgStructViewModel
) : BindingItem<ItemConstactsBottomBinding>() {

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is ContactsBottomItem && other.item == item
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Identity is the title alone, so two actions with equal titles count as the same row,
        // while content changes are judged by full equality.
        return other is ContactsBottomItem && other.item.title == item.title
    }

    override fun getLayout(): Int = R.layout.item_constacts_bottom

    override fun bind(viewBinding: ItemConstactsBottomBinding, position: Int) {
        viewBinding.bottomText.text = item.title
        viewBinding.root.throttleClicks {  viewModel.onActionClick(it.context, item) }
    }
}
