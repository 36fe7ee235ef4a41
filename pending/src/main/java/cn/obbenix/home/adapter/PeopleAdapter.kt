/*
 * Binds each PeopleManagement entry to a card with a title, value and unit, and navigates to the
 * entry's route on tap.
 */
package cn.obbenix.home.adapter

import cn.obbenix.app_services.services.utils.RouteNavigator
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.home.R
import cn.obbenix.home.databinding.ItemHomeCommonCardBrgBinding
import cn.obbenix.home.pojo.PeopleManagement
import extensions.singleClick

class PeopleAdapter :
    BaseListAdapter<PeopleManagement, BaseViewHolder>(R.layout.item_home_common_card_brg) {

    override fun convert(holder: BaseViewHolder, item: PeopleManagement?, position: Int) {
        holder.getBinding<ItemHomeCommonCardBrgBinding> {
            // With a null item or field, toString on the null renders the text "null".
            tvSign.text = item?.title.toString()
            value.text = item?.value.toString()
            formHint.text = item?.unit.toString()
            root.singleClick {
                // A missing route is passed to the navigator as an empty string.
                RouteNavigator.get().navigate(root.context, item?.route ?: "")
            }
        }
    }

}
