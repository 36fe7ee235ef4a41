package cn.obbenix.frame.pojo

/**
 * 描述 ：树形数据结构
 */
class TreeNode<E>(val parent: TreeNode<E>? = null, val item: E, val children: List<TreeNode<E>>? = null)
