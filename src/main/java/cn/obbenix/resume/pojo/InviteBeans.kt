package cn.obbenix.resume.pojo

import cn.obbenix.user_services.pojo.ProfessionsV2
import java.io.Serializable

/** An invitation to a team; inviteState 1 while it waits for an answer. */
data class InviteDetail(val teamOwnerName: String? = null, val teamCategory: String? = null, val inviteState: Int? = null, val professions: List<ProfessionsV2>? = null)

/** A team (type 1) or project (type 2) QR code. */
data class QrCodeDetail(
    val type: Int? = null,
    val teamId: Long? = null,
    val projectTeamId: Long? = null,
    val jobId: Long? = null,
    val workspaceName: String? = null,
    val teamInfo: QrTeamInfo? = null,
    val professions: List<ProfessionsV2>? = null,
)

data class QrTeamInfo(val teamLeaderName: String? = null, val teamCategoryStr: String? = null)

/** Why joining failed. */
data class JoinFailBean(val reason: String? = null) : Serializable
