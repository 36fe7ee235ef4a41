/*
 * Shows each project member in a member row with its viewLine always hidden, and opens
 * PersonInfoActivity for that member when the row is tapped.
 */
package cn.obbenix.manager.ui.module.main.project

import android.view.View
import cn.obbenix.manager.databinding.ItemMemberListBinding
import cn.obbenix.manager.model.pojo.ProjectDept
import com.zenletor.core.ext.click
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import org.jetbrains.anko.startActivity

class ProjectFragmentChildAdapter(private val fragment: ProjectFragment, layoutRes: Int) : BaseListAdapter<ProjectDept.User, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: ProjectDept.User?, position: Int) {
        (holder.binding as? ItemMemberListBinding)?.run {
            data = item
        }
        (holder.binding as? ItemMemberListBinding)?.run {
            // Every row hides viewLine, whatever its position; the users adapter hides it only on
            // the last row.
            viewLine?.visibility = View.GONE
        }
        holder.itemView.click {
            // The member goes in the "data" extra and may be null, because item is nullable.
            fragment.requireActivity().startActivity<PersonInfoActivity>("data" to item)
        }
    }
}
