package cn.obbenix.frame.pojo

/**
 * Declaration order sets ordinal() and compareTo, so reordering changes both.
 */
enum class ItemType {
  // 企业
  ENTERPRISE,
  // 部门
  DEPARTMENT,
  // 项目
  PROJECT,
  // 班组
  TEAM,
  // 成员
  MEMBER,
  // 人力小组
  GROUP,
  OTHER
}
