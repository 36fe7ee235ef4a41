/*
 * Holds a manager's organization node, identity, name, phone and job fields, all nullable with
 * null defaults.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

/**
 * Moshi serializes this class through a dedicated adapter rather than reflection.
 */
@JsonClass(generateAdapter = true)
data class ManagerUser(
    val organizationalNodeId: Long? = null,
    val organizationalNodeName: String? = null,
    val identityId: Long? = null,
    val identityType: Int? = null,
    val realName: String? = null,
    val phone: String? = null,
    val encodePhone: String? = null,
    val jobId: String? = null,
    val jobName: String? = null,
)
