/*
 * Binds each ManagerUser to a department-head row, showing the real name followed directly by the
 * phone number, or "-" when both are missing.
 */
package cn.obbenix.frame.ui

import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.frame.databinding.ItemDepartmentHeadBinding
import cn.obbenix.frame.pojo.ManagerUser

class DepartmentHeadAdapter(layoutId: Int) :
    BaseListAdapter<ManagerUser, BaseViewHolder>(layoutId) {

    override fun convert(
        holder: BaseViewHolder,
        item: ManagerUser?,
        position: Int,
    ) {
        holder.getBinding<ItemDepartmentHeadBinding>()?.apply {
            // A null item counts as having both fields empty, so it shows "-" just like the blank
            // placeholder user.
            if(item?.realName.isNullOrEmpty() && item?.phone.isNullOrEmpty()) {
                nameTv.text = "-"
            } else {
                nameTv.text = "${item?.realName.orEmpty()}${item?.phone.orEmpty()}"
            }
        }
    }

}
