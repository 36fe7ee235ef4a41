package cn.obbenix.resume.pojo

/** A member of a team that the team can be transferred to. */
data class PlatWorkerEntity(
    val workerId: Int? = null,
    val realName: String? = null,
    val avatarUrl: String? = null,
    val perfessionStr: String? = null,
    val workspaceName: String? = null,
    val roleCode: String? = null,
)

/** The answer to a transfer: whether the former leader already stays in the team as a worker. */
data class TransferResult(val retained: Boolean = false)

/** The worker identity the former leader keeps in the team. */
data class StayResult(val identityId: Long? = null, val identityName: String? = null)
