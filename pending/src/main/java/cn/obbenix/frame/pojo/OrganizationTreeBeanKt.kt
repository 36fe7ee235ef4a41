package cn.obbenix.frame.pojo

/**
 * The subtree is built depth-first, so recursion depth follows tree depth. Null nodes or null
 * childNodes add nothing.
 */
private fun TreeNode<TreeBean>.addNode(nodes: TreeBean?) {
    nodes?.childNodes?.forEach() {
        val node = TreeNode(this, it, mutableListOf())
        this.children?.add(node)
        node.addNode(it)
    }
}
