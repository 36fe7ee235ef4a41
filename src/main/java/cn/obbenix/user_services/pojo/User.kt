package cn.obbenix.user_services.pojo

/** The signed-in user as the home screen reads it (the sign-in side brings the full model). */
data class User(val personId: Long? = null, val realName: String? = "", val position: String? = null)
