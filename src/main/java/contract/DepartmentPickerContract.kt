package contract

import cn.obbenix.frame.pojo.TreeBean
import cn.obbenix.frame.pojo.TreeNode

/** The department picker: the node whose departments show, whether entering it adds a crumb, and whether it was picked. */
data class DepartmentPickerState(
    val currentNode: TreeNode<TreeBean>? = null,
    val appendBreadCrumb: Boolean = true,
    val isFinished: Boolean = false,
)

sealed class DepartmentPickerEffect {
    class ShowLoading : DepartmentPickerEffect()
    class HideLoading : DepartmentPickerEffect()
}
