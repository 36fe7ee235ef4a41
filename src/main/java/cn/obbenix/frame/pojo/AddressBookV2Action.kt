package cn.obbenix.frame.pojo

/**
 * The three targets are participated projects, the group organization tree, or a plain router URL.
 */
enum class AddressBookV2Action {
    // 参与项目
    PARTICIPATED_PROJECTS,
    // 集团组织架构
    ORG_TREE,
    // 跳转路由地址
    ROUTER
}
