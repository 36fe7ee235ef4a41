/*
 * Pairs a nullable team setting bean with a nullable string result in one immutable value.
 */
package team.apply.state

import cn.obbenix.team.v2.pojo.TeamSettingBean

data class AuditSettingState(
    val settingBean: TeamSettingBean?,
    val result: String?,
)
