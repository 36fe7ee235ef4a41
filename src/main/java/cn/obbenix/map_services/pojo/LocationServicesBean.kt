package cn.obbenix.map_services.pojo

/** The user's answer to the location services dialog and when it was given. */
data class LocationServicesBean(
    val isEnable: Boolean? = null,
    val authTime: Long = System.currentTimeMillis()
)
