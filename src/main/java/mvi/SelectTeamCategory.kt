package mvi

import cn.obbenix.app.login.contract.SelectCategoryContract
import cn.obbenix.app.login.pojo.Category
import cn.obbenix.app.login.pojo.TeamCategory

/** The team category picker's lists: the category types, the categories (of a type) and the hot ones. */
data class SelectTeamCategoryState(
    val typeList: List<Category>? = null,
    val teamCategoryList: List<TeamCategory>? = null,
    val hotList: List<TeamCategory>? = null,
) : SelectCategoryContract.State

/** What the team category picker's view model tells its screen once. */
abstract class SelectTeamCategorySideEffect : SelectCategoryContract.Effect() {
    class Loading : SelectTeamCategorySideEffect()
    class Dismiss : SelectTeamCategorySideEffect()
    class ShowError(val message: String) : SelectTeamCategorySideEffect()
    class CategoryLoaded(val category: TeamCategory?) : SelectTeamCategorySideEffect()
}
