/*
 * Binds each ProjectDept.User to a member-list row with its divider hidden, and opens
 * PersonInfoActivity for that user when the row is tapped.
 */
package cn.obbenix.manager.ui.module.main.project

import android.view.View

import cn.obbenix.manager.databinding.ItemMemberListBinding
import cn.obbenix.manager.model.pojo.ProjectDept

import com.zenletor.core.ext.click
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder

import org.jetbrains.anko.startActivity

class SearchMemberChildAdapter (val activity: SearchMemberActivity, layoutId: Int):
    BaseListAdapter<ProjectDept.User, BaseViewHolder>(layoutId){

    override fun convert(holder: BaseViewHolder, item: ProjectDept.User?, position: Int) {
        holder.getBinding<ItemMemberListBinding>()?.data = item
        holder.getBinding<ItemMemberListBinding>()?.viewLine?.visibility = View.GONE
        // Inside run, this is the bound item, so the tapped row's user is passed to
        // PersonInfoActivity under the "data" extra.
        item.run {
            holder.itemView.click {
                activity.startActivity<PersonInfoActivity>(
                    "data" to this
                )
            }
        }
    }

}
