/*
 * Holds a node id and label with a click flag, an optional count and a tree node.
 */
package cn.obbenix.frame.pojo

data class BreadCrumb(
  val nodeId: Long,
  var name: String,
  var enable: Boolean = false, // 当前节点是否开启点击
  var count: Int? = null,
  val treeBean: TreeNode<TreeBean>? = null
)
