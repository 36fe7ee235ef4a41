package app.addressbook

import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemConstactsBottomBinding
import cn.obbenix.frame.pojo.StructActionBean
import cn.obbenix.frame.viewmodule.OrgStructViewModel
import ext.throttleClick
import tn.e
import un.a_2

class ContactsBottomItem(
    val item: StructActionBean,
    val viewModel: OrgStructViewModel
) : a_2<ItemConstactsBottomBinding>() {

    override fun o(other: e<*>): Boolean {
        return other is ContactsBottomItem && other.item == item
    }

    /**
     * Matched by title alone, so two actions with the same title are treated as the same item.
     */
    override fun s(other: e<*>): Boolean {
        return other is ContactsBottomItem && other.item.title == item.title
    }

    override fun i(): Int = R.layout.item_constacts_bottom

    override fun x(viewBinding: ItemConstactsBottomBinding, position: Int) {
        viewBinding.bottomText.text = item.title
        // The clicked view's context is passed on for the action.
        viewBinding.root.throttleClick {  viewModel.onActionClick(it.context, item) }
    }
}
