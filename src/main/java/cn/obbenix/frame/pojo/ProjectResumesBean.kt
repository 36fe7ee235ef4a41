/*
 * Describes one project stint using nullable fields, and statusStr turns the numeric status into a
 * display label.
 */
package cn.obbenix.frame.pojo

data class ProjectResumesBean(
    val projectWorkspaceId: Long? = null,
    // 项目名称
    val projectWorkspaceName: String? = null,
    val ouId: Long? = null,
    val ouName: String? = null,
    // 加入项目日期
    val joinAtTimestamp: Long? = null,
    // 退场项目日期
    val leaveAtTimestamp: Long? = null,
    // 工种
    val position: String? = null,
    val statusDesc: String? = null,
    // 0:待岗 1:在岗  3:退场
    val status: Int? = null
) {
  /**
   * Recomputed on each read, so a null status, or code 2, yields "--".
   */
  val statusStr: String
    get() = when (status) {
      0 -> "待岗"
      1 -> "在岗"
      3 -> "退场"
      else -> "--"
    }
}
