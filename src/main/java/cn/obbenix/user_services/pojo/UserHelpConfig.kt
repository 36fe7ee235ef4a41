package cn.obbenix.user_services.pojo

/** The help-center entry of the mine tab; [tipMe] asks for a red dot until it is opened. */
data class UserHelpConfig(val route: String? = null, val tipMe: Boolean? = false)
