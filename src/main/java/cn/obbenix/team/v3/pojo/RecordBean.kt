/*
 * Two integer type codes for home data: to-do is 0, community is 1.
 */
package cn.obbenix.team.v3.pojo

const val WORK_BEACH_HOME_DATA_TODO = 0
const val WORK_BEACH_HOME_DATA_COMMUNITY = 1  // 社区状态 非链接类生活类型信息
