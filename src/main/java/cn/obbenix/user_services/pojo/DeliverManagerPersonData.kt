package cn.obbenix.user_services.pojo

/** A practitioner the search page is handed: who they are and how to reach them. */
data class DeliverManagerPersonData(
    val personId: Long? = null,
    val name: String? = null,
    val phone: String? = null,
)
