package cn.obbenix.frame.pojo

/**
 * <pre>
 *     desc   : 跳转的页面
 * </pre>
 */
enum class JumpPage {
    // 增加部门
    ADD_DEPT,

    // 增加成员
    ADD_MEMBER,

    // 邀请企业成员
    INVITE,

    // 邀请团队成员
    INVITE_TEAM,

    // 邀请企业
    INVITE_COMPANY,

    // 新增群
    ADD_GROUP,
}
