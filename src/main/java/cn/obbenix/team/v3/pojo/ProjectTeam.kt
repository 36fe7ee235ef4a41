package cn.obbenix.team.v3.pojo

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a key missing from the JSON decodes as null instead of failing the
 * whole object.
 */
@JsonClass(generateAdapter = true)
data class ProjectTeam(
        val organizationNodeId: Long?,  //合作方所属组织
        val workspaceName: String?,  //合作方名称
        val workspaceId: Long?,    //合作方ID
        val platTeamId: Long?,    // 平台团队ID
        val projectTeamId: Long?,   //项目团队ID
        val platTeamOwnerName: String?,  //平台管理员
        val professions: String?, //有效专业
        val projectAddress: String?, //项目地址
        val joinAt: Long?, //入场时间
        val teamCategory: String?, //团队类型
        val parentNodeId: Long?, //团队所属组织id
        val parentNodeName: String?, //团队所属组织名称
        val organizationUnitId: Long?, //考勤组织id
        val organizationUnitName: String?, //考勤组织名
        val projectTeamStatus: String?,//平台接受状态
        val businessScopeString: String?,//经营范围
        val invalidProfessionStr: String?,//无效专业
)
