/*
 * Binds each TabBean to a tool-list row and, when the row is tapped, opens one of three screens
 * chosen by the item's name.
 */
package cn.obbenix.manager.ui.module.main.mine

import cn.obbenix.manager.databinding.ItemMineToolBinding
import cn.obbenix.manager.model.pojo.TabBean

import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder

class MineToolAdapter(private val fragment: MineFragment, layoutRes: Int) :
    BaseListAdapter<TabBean, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: TabBean?, position: Int) {
        (holder.getBinding<ItemMineToolBinding>())?.data = item
        // Clicks are throttled. A null item, or a name that is not exactly one of the three labels
        // below, makes the tap do nothing.
        holder.itemView.throttleClicks {
            when (item?.name) {
                "个人信息" -> PersonalInformationActivity.start(fragment.currentActivity!!)
                "实名认证" -> MyVerifiedActivity.start(fragment.currentActivity!!)
                "投诉建议" -> ComplaintActivity.start(fragment.currentActivity!!)
            }
        }
    }
}
