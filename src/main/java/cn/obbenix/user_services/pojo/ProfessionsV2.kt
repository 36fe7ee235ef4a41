package cn.obbenix.user_services.pojo

/** A work type as the team and project invitations carry it. */
data class ProfessionsV2(val professionId: Long? = null, val professionName: String? = null)
