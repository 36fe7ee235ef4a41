package cn.obbenix.job_hunting.pojo

/** A job's one-key invitation state as the back-end names it; [error] is what a refused invite says. */
enum class JobInviteType(val value: String, val error: String = "") {
    NOT_INVITE("NOT_INVITE"),
    INVITE("INVITE"),
    QUOTA_FULL("QUOTA_FULL", "今日邀约次数已用完"),
}

/** The answer to a one-key invitation. */
data class JobInviteBean(val jobInvite: String? = null)
