/*
 * Holds one worker project's nullable fields, read and written by WorkerProjectJsonAdapter.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerProject(
    var id: String?,
    var entId: Long?,
    var entName: String?,
    var logo: String?,
    var name: String?,
    var isCurrent: Int?,
    var persons: Int?,
    val allowedType: Int?
)
