package item

import android.widget.TextView
import cn.obbenix.frame.pojo.TreeBean
import cn.obbenix.frame.pojo.TreeNode
import cn.obbenix.frame.viewmodule.DepartmentPickerViewModel
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A department to pick: a tap picks it, "下级" (shown when it has some) enters its departments. */
class DepartmentItem(private val node: TreeNode<TreeBean>, private val viewModel: DepartmentPickerViewModel) : Item<GroupieViewHolder>() {
    override fun getLayout() = android.R.layout.simple_list_item_2

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.findViewById<TextView>(android.R.id.text1)!!.text = node.item.nodeName
        viewHolder.root.findViewById<TextView>(android.R.id.text2)!!.apply {
            text = if (node.children.isNullOrEmpty()) "" else "下级"
            setOnClickListener { if (!node.children.isNullOrEmpty()) viewModel.selectNode(node) }
        }
        viewHolder.root.setOnClickListener { viewModel.selectNode(node, false, true) }
    }
}
