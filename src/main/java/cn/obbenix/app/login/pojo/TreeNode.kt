package cn.obbenix.app.login.pojo

/** A node shown as a tag: by its name, or by its name in the tree. */
interface TreeNode {
    fun getName(): String

    fun getTreeNodeName(): String?
}
