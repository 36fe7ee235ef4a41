/*
 * Shows each department as a row with two nested vertical lists: its members and its
 * sub-departments. On every bind, convert builds new inner adapters and attaches them to
 * listMember and listDepts, each with its own LinearLayoutManager. It then fills them with
 * replaceAll from the item's users and depts. Member rows open PersonInfoActivity and
 * sub-department rows open DepartmentListActivity, both with the tapped item. Tapping llSwitch
 * flips the show flag of this row's department in the outer list.
 */
package cn.obbenix.manager.ui.module.main.project

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.manager.R
import cn.obbenix.manager.databinding.ItemDeptListBinding
import cn.obbenix.manager.databinding.ItemDepartmentListBinding
import cn.obbenix.manager.databinding.ItemMemberListBinding
import cn.obbenix.manager.model.pojo.ProjectDept
import com.zenletor.core.ext.click
import com.zenletor.core.ext.config
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import org.jetbrains.anko.startActivity

class ProjectFragmentDeptsAdapter(private val fragment: ProjectFragment, layoutRes: Int) : BaseListAdapter<ProjectDept.Dept, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: ProjectDept.Dept?, position: Int) {
        // The inner adapters are created inside convert, so each bind, including a recycled
        // holder, gets new ones.
        val childAdapter = object : BaseListAdapter<ProjectDept.User, BaseViewHolder>(R.layout.item_member_list) {
            override fun convert(holder: BaseViewHolder, item: ProjectDept.User?, positionChild: Int) {
                (holder.binding as? ItemMemberListBinding)?.run {
                    data = item
                }
                (holder.binding as? ItemMemberListBinding)?.run {
                    // viewLine shows only on the first member row. With three members,
                    // positionChild 0 shows it and rows 1 and 2 hide it.
                    viewLine?.setVisibleOrGone(positionChild == 0)
                }
                holder.itemView.click {
                    fragment.requireActivity().startActivity<PersonInfoActivity>("data" to item)
                }
            }
        }
        // Sub-department rows bind only data and a click; unlike the outer rows, they have no
        // nested lists.
        val deptAdapter = object : BaseListAdapter<ProjectDept.Dept, BaseViewHolder>(R.layout.item_dept_list) {
            override fun convert(holder: BaseViewHolder, item: ProjectDept.Dept?, positionChild: Int) {
                (holder.binding as? ItemDeptListBinding)?.run {
                    data = item
                }
                holder.itemView.click {
                    fragment.requireActivity().startActivity<DepartmentListActivity>("data" to item)
                }
            }
        }
        (holder.binding as? ItemDepartmentListBinding)?.run {
            data = item
        }
        (holder.binding as? ItemDepartmentListBinding)?.run {
            // The member list is configured before replaceAll loads item?.users, which is null
            // when the department item is null.
            listMember?.config(childAdapter, LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false), null)
        }
        childAdapter.replaceAll(item?.users)
        (holder.binding as? ItemDepartmentListBinding)?.run {
            listDepts?.config(deptAdapter, LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false), null)
        }
        // Sub-departments come from item?.depts, so the nesting here goes only one level deep.
        deptAdapter.replaceAll(item?.depts)
        (holder.binding as? ItemDepartmentListBinding)?.run {
            llSwitch?.click {
                // toggle the expanded state of the clicked department
                val dept = this@ProjectFragmentDeptsAdapter.data[position]
                val show = this@ProjectFragmentDeptsAdapter.data[position].show
                // show must not be null, because !! throws a NullPointerException on a null flag.
                dept.show = !show!!
            }
        }
    }
}
