/*
 * Holds one address-book tool entry read through Moshi: display name, icon, route, badge count (0
 * when the key is absent), uniCode and extra node and tip data. The three predicates tell entries
 * apart only by comparing uniCode with fixed codes.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressBookTool(
    //工具名称
    val name: String? = null,
    //工具图标
    val icon: String? = null,
    // 跳转路由
    val routerUrl: String? = null,
    //消息角标
    val badge: Int? = 0,
    // 唯一编码
    val uniCode: String? = null,
    val orgNodeId: Long? = null,
    val tips: String? = null
) {

    fun isEntOrgStruct() = uniCode == CODE_ENT_ORG_TREE

    fun isEntParticipateMultiProj() = uniCode == CODE_ENT_PARTICIPATE_MULTI_PROJ

    fun isEntParticipateSingleProj() = uniCode == CODE_ENT_PARTICIPATE_SINGLE_PROJ

    /**
     * Each predicate is an exact string match, so an entry with a null uniCode matches none of
     * them.
     */
    companion object {
        private const val CODE_ENT_ORG_TREE = "app:cmp_ent_organization_tree_0714"
        private const val CODE_ENT_PARTICIPATE_MULTI_PROJ = "app:cmp_ent_participate_projects_0714"
        private const val CODE_ENT_PARTICIPATE_SINGLE_PROJ = "app:cmp_project_organization_0714"
    }
}
