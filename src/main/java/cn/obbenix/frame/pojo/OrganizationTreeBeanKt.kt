package cn.obbenix.frame.pojo

/**
 * The subtree is built depth-first, so recursion depth follows tree depth. Null nodes or null
 * childNodes add nothing.
 */
/** The tree under this bean, as nodes that know their parent; a null bean gives an empty root. */
fun TreeBean?.toTreeNode(): TreeNode<TreeBean> = TreeNode(null, this ?: TreeBean(), mutableListOf<TreeNode<TreeBean>>()).also { it.addNode(this) }

private fun TreeNode<TreeBean>.addNode(nodes: TreeBean?) {
    nodes?.childNodes?.forEach() {
        val node = TreeNode(this, it, mutableListOf())
        (this.children as? MutableList)?.add(node)
        node.addNode(it)
    }
}
