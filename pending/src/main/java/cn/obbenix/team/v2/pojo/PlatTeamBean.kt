/*
 * Holds one team's summary parsed from JSON by a Moshi-generated adapter; every field is nullable
 * with a null default, so absent keys still parse, and Serializable permits Java serialization.
 */
package cn.obbenix.team.v2.pojo

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PlatTeamBean(
    val platTeamId:Long? = null,
    val organizationNodeId: Long? = null,
    val organizationNodeName: String? = null,
    val teamLeaderName: String? = null,
    val teamLeaderPhone: String? = null,
    val avatarUrl: String? = null,
    val workerCount: Int? = null,
    val teamCategory: List<TeamCateGory>? = null,
    val projectTeamInfoList: List<ProjectTeamInfoBean>? = null
) : Serializable
