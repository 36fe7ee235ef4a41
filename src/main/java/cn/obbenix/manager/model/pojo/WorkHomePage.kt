/*
 * Holds a work homepage record with ids, position, Int flags and create and update audit fields,
 * each mutable and nullable.
 */
package cn.obbenix.manager.model.pojo

data class WorkHomePage(

    var cmpUserId: Int?,

    var createAt: String?,

    var createBy: Int?,

    var id: String?,

    var isCurrent: Int?,

    var isDelete: Int?,

    var isLabourManager: Int?,

    var labourManagerCreator: Int?,

    var position: String?,

    var projDeptId: Int?,

    var updateAt: String?,

    var updateBy: Int?


)
