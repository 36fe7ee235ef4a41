/*
 * Shows one network check result as a row with a title and a message whose color marks success.
 */
package cn.obbenix.setting.ui

import item.BindingItem
import cn.obbenix.resources.R
import cn.obbenix.setting.databinding.SettingItemNetTestBinding
import cn.obbenix.setting.viewmodel.NetTestItemData
import com.zenletor.core.ext.color
import group.GroupItem

class NetTestItem(
    private val itemData: NetTestItemData
) : BindingItem<SettingItemNetTestBinding>() {

    override fun getLayout(): Int = cn.obbenix.setting.R.layout.setting_item_net_test

    /**
     * Rows count as equal in content only when both are NetTestItems with the same title, message
     * and success, so a loading row never matches.
     */
    override fun hasSameContentAs(other: GroupItem<*>): Boolean {
        return (other as? NetTestItem)?.let {
            it.itemData.title == itemData.title && it.itemData.message == itemData.message &&
                it.itemData.success == itemData.success
        } ?: false
    }

    /**
     * Every pair counts as the same row, so Groupie's choice to rebind rests on hasSameContentAs
     * alone.
     */
    override fun isSameAs(other: GroupItem<*>): Boolean {
        return true
    }

    override fun bind(binding: SettingItemNetTestBinding, position: Int) {
        binding.title.text = itemData.title
        // A null success is treated like a failure and gets the non-success color.
        if (itemData.success == true) {
            binding.message.setTextColor(binding.message.context.color(R.color.text_22bb62))
        } else {
            binding.message.setTextColor(binding.message.context.color(R.color.text_737373))
        }
        binding.message.text = itemData.message
    }
}
