/*
 * Carries one organization node's details, read from JSON through the generated adapter, and turns
 * its counts and creation time into display text.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass
import s0.DateUtils

@JsonClass(generateAdapter = true)
data class DepartmentDetail(
    val nodeId: Long? = null,// 组织节点id
    val nodeName: String? = null,// 组织节点名
    val superiorName: String? = null,// 上级部门
    val parentId: Long? = null,// 上级节点id
    val createTime: Long? = null,// 创建时间
    val memberCount: Int?=0,//部门人数
    val onDutyCount: Int? = null,// 在岗数
    val newJoinTheMonthCount: Int?=0,// 本月入职数
    val leaveTheMonthCount: Int?=0,// 本月离职数
    val constructionProjectsNum: Int? = null,// 在建项目数
    val adminUsers: List<ManagerUser>? = null// 项目联系人
    ) {
    /**
     * A null count gives an empty string, not "0人", while a count of 3 gives "3人"; the default of
     * 0 applies only when the field is left out, so an explicit JSON null still shows empty.
     */
    val joinTheMonthCountStr:String
    get() = if(newJoinTheMonthCount == null){
        ""
    }else{
        "${newJoinTheMonthCount}人"
    }

    val leaveTheMonthCountStr:String
        get() = if(leaveTheMonthCount == null){
            ""
        }else{
            "${leaveTheMonthCount}人"
        }

    val memberCountStr:String
        get() = if(memberCount == null){
            ""
        }else{
            "${memberCount}人"
        }

    fun time():String{
        return DateUtils.format(createTime,"yyyy-MM-dd")
    }
}
