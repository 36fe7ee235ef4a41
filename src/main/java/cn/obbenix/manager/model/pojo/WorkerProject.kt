/*
 * Mutable holder for one project's fields; every property is nullable.
 */
package cn.obbenix.manager.model.pojo

data class WorkerProject(
    var entId: Int?,
    var entName: String?,
    var id: String?,
    var isCurrent: Int?,
    var logo: String?,
    var name: String?,
    var persons: Int?
)
