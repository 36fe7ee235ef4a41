/*
 * Lists management actions, each carrying a Chinese display title; the companion groups the four
 * ways of adding a member so they can be checked as one set.
 */
package cn.obbenix.frame.pojo

enum class ManageAction(val title: String) {
  VIEW_WAGE("查看工价合约"),
  BATCH_DELETE("批量删除人员"),
  ENT_MANAGE("单位管理"),
  DEPT_MANAGE("部门管理"),
  TEAM_MANAGE("班组管理"),
  GROUP_MANAGE("小组管理"),
  SET_ADMIN("设置管理员"),
  SET_MONITOR("设置带班长"),
  BATCH_SET_JOB("批量设置工种"),
  EXIT_ENT("退出单位"),
  EXIT_PROJECT("退出项目部"),
  ADD_EVALUATE("添加标签评价"),
  ADD_DEPT_TEAM("添加部门/班组"),
  ADD_SUB_DEPT("添加子部门"),
  ADD_GROUP("添加小组"),
  ADD_MEMBER("添加人员"),
  INVITE("邀请"),
  INVITE_TEAM("邀请班组"),
  INVITE_COMPANY("邀请参建单位"),

  ADD_MEMBER_QR("二维码邀请"),
  ADD_MEMBER_PHONE("手机号添加"),
  ADD_MEMBER_UNIT("本单位添加"),
  ADD_MEMBER_TEAM("本项目班组添加"),

  OTHER("其他");

  companion object {
    /**
     * Only the four ADD_MEMBER_* entries; ADD_MEMBER itself is not included.
     */
    val ADD_MEMBER_SUB_ACTIONS =
      setOf(ADD_MEMBER_QR, ADD_MEMBER_PHONE, ADD_MEMBER_UNIT, ADD_MEMBER_TEAM)
  }
}
