package cn.obbenix.app.login.pojo

import java.io.Serializable

/**
 * A team category, a node of the category tree the back-end serves: its scopes ([children], team
 * categories themselves), its businesses ([businessNatureList]) and projects. [typeCodes] names
 * the category types it belongs to, comma-separated ("1,13"). What the picker marks
 * ([isSelected], [childContent], [childCategoryList], [businessNatureListCustom]) is not sent.
 */
data class TeamCategory(
    val id: Long? = null,
    val code: String? = null,
    val name: String? = null,
    val typeCodes: String? = null,
    /** 1: scopes and businesses in separate grids; otherwise one list of scopes. */
    val businessNatureShowSpecial: Int? = null,
    val children: List<TeamCategory>? = null,
    val businessNatureList: List<BusinessProject>? = null,
    val projectCategoryList: List<ProjectCategory>? = null,
    val singleConstructionList: List<TeamCategory>? = null,
    var businessNatureListCustom: MutableList<BusinessProject>? = null,
    var isSelected: Boolean = false,
    var childContent: String? = null,
    var childCategoryList: List<BusinessProject>? = null,
) : Serializable {
    /** The businesses of the category and of its scopes, in that order. */
    fun handleBusinessNatureList(): List<BusinessProject> =
        businessNatureList.orEmpty() + children.orEmpty().flatMap { it.businessNatureList.orEmpty() }

    /** Marks as picked each business (of the merged list, else the sent one) that [picked] names. */
    fun selectBusinessNatureList(picked: Map<String, ChildCategory>) {
        (businessNatureListCustom ?: businessNatureList)?.forEach {
            if (picked.containsKey(it.code.orEmpty())) it.state = 2
        }
    }
}

/** Whether the category is picked (the view model's name for [TeamCategory.isSelected]). */
var TeamCategory.selected: Boolean
    get() = isSelected
    set(value) { isSelected = value }

/** A business of a team category; one with [children] is a group. [state]: 0 none, 1 some, 2 picked. */
data class BusinessProject(
    val code: String? = null,
    val name: String? = null,
    var children: MutableList<BusinessProject>? = null,
    var state: Int = 0,
) : Serializable {
    fun children(): MutableList<BusinessProject> = children ?: mutableListOf<BusinessProject>().also { children = it }

    fun state(): Int = state
}

/** A category type (level above the categories) and the categories picked under it before. */
data class Category(val code: String? = null, val name: String? = null, val childCategoryList: List<ChildCategory>? = null)

/** A category picked before, with what was picked under it. */
data class ChildCategory(val code: String? = null, val name: String? = null, val childCategoryList: List<ChildCategory>? = null)

/** A picked team category as the picker answers it (JSON): the category (type 1) with its picked scopes (2), businesses (3) and projects (4). */
data class TeamCategoryResult(
    val businessNatureType: Int,
    val businessNatureId: String?,
    val businessName: String?,
    val parentId: String? = null,
    val children: List<TeamCategoryResult>? = null,
)

/** Drops the businesses that are not picked. */
fun MutableList<BusinessProject>.removeUnSelectPart() {
    removeAll { it.state == 0 }
    forEach { it.children?.removeUnSelectPart() }
}

/** Unpicks every business and its children. */
fun List<BusinessProject>?.resetState() {
    this?.forEach {
        it.state = 0
        it.children.resetState()
    }
}

/** The picked businesses' names, each group with its picked children ("group：a、b"), joined by "；". */
fun List<BusinessProject>?.toShowText(): String = orEmpty().filter { it.state != 0 }.joinToString("；") { business ->
    val picked = business.children.orEmpty().filter { it.state == 2 }.mapNotNull { it.name }
    if (picked.isEmpty()) business.name.orEmpty() else "${business.name}：${picked.joinToString("、")}"
}

/** The picked businesses as answers (type 3) under [parentCode]. */
fun List<BusinessProject>?.toTeamCategoryResult(parentCode: String?): List<TeamCategoryResult>? =
    this?.filter { it.state != 0 }?.map {
        TeamCategoryResult(businessNatureType = 3, businessNatureId = it.code, businessName = it.name, parentId = parentCode, children = it.children.toTeamCategoryResult(it.code))
    }
