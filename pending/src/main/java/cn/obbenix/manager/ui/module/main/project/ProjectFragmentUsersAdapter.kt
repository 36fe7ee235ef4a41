/*
 * Shows project members in member rows, hides viewLine only on the last row, and opens
 * PersonInfoActivity with the tapped member.
 */
package cn.obbenix.manager.ui.module.main.project

import android.view.View
import cn.obbenix.manager.databinding.ItemMemberListBinding
import cn.obbenix.manager.model.pojo.ProjectDept
import com.zenletor.core.ext.click
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import org.jetbrains.anko.startActivity

class ProjectFragmentUsersAdapter(private val fragment: ProjectFragment, layoutRes: Int) : BaseListAdapter<ProjectDept.User, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: ProjectDept.User?, position: Int) {
        (holder.binding as? ItemMemberListBinding)?.run {
            data = item
        }
        (holder.binding as? ItemMemberListBinding)?.run {
            // The check uses the adapter's full data size. With 4 users, position 3 gets GONE and
            // positions 0 to 2 stay VISIBLE.
            viewLine?.visibility = if (position == this@ProjectFragmentUsersAdapter.data.size-1)View.GONE else View.VISIBLE
        }

        holder.itemView.click {
            // The possibly null member is passed under the "data" extra key.
            fragment.requireActivity().startActivity<PersonInfoActivity>("data" to item)
        }
    }
}
