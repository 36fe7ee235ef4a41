/*
 * Holds a team record and derives one display string from its profession list.
 */
package cn.obbenix.manager.model.pojo

/**
 * 班组
 *
 */
data class Team(

    val id: Long? = 0,

    val name: String? = "",

    val ownerCmUserId: Int? = 0,//班组创建人id

    val status: String? = "",

    val teamDesc: String? = "",

    val professionInfoList: List<Profession>? = emptyList()
) {
    /**
     * Null when professionInfoList is null; an empty list gives an empty string, otherwise names
     * are joined with 、.
     */
    val profStr: String?
        get() = professionInfoList?.map { it.name }?.toList()?.joinToString("、")
}
