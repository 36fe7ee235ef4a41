/*
 * Loads team category data through a repository and either reduces it into SelectTeamCategoryState
 * or passes it to the screen as Orbit side effects. Each public method starts an intent that wraps
 * a repository call in requestFlow, reports ErrorResponse failures by toast or by an error effect,
 * and reduces or posts the result on success. loadByCategory also marks which loaded items match
 * the caller's earlier Category selection before posting it. loadTeamCategories and updateHotList
 * serve a non-empty caller list without a request and refill that same list after one, so the
 * caller's list works as a cache across calls.
 */
package cn.obbenix.app.login.models

import cn.obbenix.app.login.pojo.BusinessProject
import cn.obbenix.app.login.pojo.Category
import cn.obbenix.app.login.pojo.ChildCategory
import cn.obbenix.app.login.pojo.TeamCategory
import cn.obbenix.app.login.pojo.selected
import cn.obbenix.app.login.contract.SelectCategoryContract.Effect
import cn.obbenix.app.login.repositories.TeamCategoryRepository
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.services.flowex.requestFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import mvi.SelectTeamCategorySideEffect
import mvi.SelectTeamCategoryState
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import utils.ToastUtils

class SelectTeamCategoryViewModel : BaseViewModel(), ContainerHost<SelectTeamCategoryState, SelectTeamCategorySideEffect> {
    override val container = container<SelectTeamCategoryState, SelectTeamCategorySideEffect>(SelectTeamCategoryState())

    /**
     * Lazy, so the repository is only created when the first intent runs.
     */
    private val repository by lazy {
        TeamCategoryRepository()
    }

    /**
     * Failures that are not ErrorResponse end silently; on success typeList is replaced as a
     * whole.
     */
    fun loadTeamCategoryTypes(type: Int, nodeId: Long?) = intent {
        requestFlow {
            repository.loadTypes(type, nodeId)
        }.catch {
            if (it is ErrorResponse) {
                ToastUtils.show(it.message)
            }
        }.collect {
            reduce { state.copy(typeList = it) }
        }
    }

    fun loadByCategory(type: Int, category: Category?, nodeId: Long?) = intent {
        // Loading is posted before the request, and both the catch path and the collect path post
        // Dismiss afterwards.
        postSideEffect(SelectTeamCategorySideEffect.Loading())
        requestFlow { repository.loadCategory(type, category?.code, nodeId) }
            .onEach { teamCategory ->
                val childCategories = mutableMapOf<String, ChildCategory>().apply {
                    category?.childCategoryList?.forEach {
                        put(it.code.orEmpty(), it)
                    }
                }
                // These early returns only skip the marking; the unmarked teamCategory still
                // reaches collect and is posted as CategoryLoaded.
                if (childCategories.isEmpty() || category == null || teamCategory == null) {
                    return@onEach
                }
                // Marks apply only when the loaded category is the one the caller had selected:
                // with a caller code "A" and a loaded code "B", B is posted untouched.
                if (category.code != teamCategory.code) {
                    return@onEach
                }

                // A category without children carries the selection marks on itself.
                if (teamCategory.children.isNullOrEmpty()) {
                    teamCategory.run {
                        singleConstructionList?.forEach {
                            it.selected = childCategories.containsKey(it.code)
                        }
                        selectBusinessNatureList(childCategories)
                    }
                } else {
                    teamCategory.children?.forEach { childCate ->
                        childCate.businessNatureListCustom = filterBusinessNatures(childCate)
                        childCate.singleConstructionList?.forEach {
                            it.selected = childCategories.containsKey(it.code)
                        }
                        val businessNatureShowSpecial = teamCategory.businessNatureShowSpecial

                        // Only a businessNatureShowSpecial of exactly 0 takes the custom tree
                        // marking; null or any other value uses selectBusinessNatureList.
                        if (businessNatureShowSpecial == null || businessNatureShowSpecial != 0) {
                            childCate.selectBusinessNatureList(childCategories)
                        } else {
                            childCategories[childCate.code]?.apply {
                                // Keys are "parentCode-childCode", so a saved child matches only
                                // under its own parent nature.
                                val selectedBusinessNature = mutableSetOf<String>().also { set ->
                                    childCategoryList?.forEach { childCateForCustom ->
                                        childCateForCustom.childCategoryList?.forEach { childOfChild ->
                                            set.add("${childCateForCustom.code}-${childOfChild.code}")
                                        }
                                    }
                                }
                                // state: 2 = selected, 1 = partly selected
                                childCate.businessNatureListCustom?.forEach { customBusinessNature ->
                                    val selected =
                                        this.childCategoryList?.firstOrNull { it.code == customBusinessNature.code } != null
                                    // Example: the saved nature N has children c1 and c2, and the
                                    // custom N has c1, c2 and c3. Then c1 and c2 get state 2, and
                                    // N gets 1 because c3 is not 2. If all three had been saved, N
                                    // would get 2.
                                    if (!customBusinessNature.children.isNullOrEmpty() && selectedBusinessNature.isNotEmpty()) {
                                        customBusinessNature.children?.forEach {
                                            if (selectedBusinessNature.contains("${customBusinessNature.code}-${it.code}")) {
                                                it.state = 2
                                            }
                                        }
                                        if (selected) {
                                            customBusinessNature.state =
                                                if (customBusinessNature.children?.all { it.state == 2 } == true) {
                                                    2
                                                } else {
                                                    1
                                                }
                                        }

                                    } else if (selected) {
                                        // A nature without children, or any nature when no child
                                        // pair was saved, is fully selected whenever its code was
                                        // saved.
                                        customBusinessNature.state = 2
                                    }
                                }
                            }
                        }
                        // The child category's own flag depends only on whether its code was
                        // saved, not on the nature marks.
                        childCate.selected = childCategories.containsKey(childCate.code)
                    }
                }
            }
            .catch {
                // Dismiss comes before ShowError; other failures only dismiss the loading state.
                postSideEffect(SelectTeamCategorySideEffect.Dismiss())
                if (it is ErrorResponse) {
                    postSideEffect(SelectTeamCategorySideEffect.ShowError(it.message.orEmpty()))
                }
            }
            .collect {
                postSideEffect(SelectTeamCategorySideEffect.CategoryLoaded(it))
                postSideEffect(SelectTeamCategorySideEffect.Dismiss())
            }
    }

    /** The team category dialog's load: the category [code], or the category node [nodeId], as a list of it. */
    fun loadTeamCategory(type: Int, code: String?, nodeId: Long?) = intent {
        postSideEffect(Effect.ShowLoading())
        requestFlow { repository.loadCategory(type, code, nodeId) }
            .catch {
                postSideEffect(Effect.HideLoading())
                // Falls back to a fixed message when the failure is not an ErrorResponse.
                postSideEffect(Effect.LoadFailed(if (it is ErrorResponse) it.message else "班组类别加载失败"))
            }
            .collect {
                postSideEffect(Effect.HideLoading())
                // listOfNotNull turns a null result into an empty list, so LoadSuccess always
                // receives a list.
                postSideEffect(Effect.LoadSuccess(listOfNotNull(it)))
            }
    }

    fun loadTeamCategories(
        type: Int,
        nodeId: Long? = null,
        typeCode: String? = null,
        list: MutableList<TeamCategory>? = null,
    ) = intent {
        // A non-empty caller list is used without a request. typeCodes is split on commas and
        // compared as whole entries: "1,3" matches typeCode "3" but not "13".
        if (list?.isNotEmpty() == true) {
            val teamCategories = flow {
                emit(
                    if (typeCode.isNullOrEmpty()) {
                        // Without a filter, the caller's own list instance goes into state.
                        list
                    } else {
                        list.filter { it.typeCodes?.split(",")?.contains(typeCode) == true }
                    }
                )
            }
            teamCategories.catch { }
                .collect { reduce { state.copy(teamCategoryList = it) } }
            // Returning here keeps the repository request from running.
            return@intent
        }
        requestFlow { repository.loadTeamCategories(type, nodeId) }
            .catch {
                if (it is ErrorResponse) {
                    ToastUtils.show(it.message)
                }
            }
            .collect {
                // A null or empty result leaves both the state and the caller's list unchanged.
                if (it.isNullOrEmpty()) {
                    return@collect
                }
                // Refilled in place, so the next call with the same list takes the local branch.
                list?.apply {
                    clear()
                    addAll(it)
                }
                reduce { state.copy(teamCategoryList = it) }
            }
    }

    fun updateHotList(hotList: MutableList<TeamCategory>) = intent {
        // A non-empty hot list goes straight into state; only an empty one triggers loadHotList.
        if (hotList.isNotEmpty()) {
            reduce { state.copy(hotList = hotList) }
            return@intent
        }
        requestFlow { repository.loadHotList() }
            .catch {
                if (it is ErrorResponse) {
                    ToastUtils.show(it.message)
                }
            }
            .collect {
                if (it.isNullOrEmpty()) {
                    return@collect
                }
                // The passed list is refilled, so later calls reuse it instead of requesting
                // again.
                hotList.apply {
                    clear()
                    addAll(it)
                }
                reduce { state.copy(hotList = it) }
            }
    }

    /**
     * Merges businessNatureList by code and drops entries with a null or empty code. On a
     * duplicate code the later entry takes the slot, and its children become the earlier entry's
     * children followed by its own, deduplicated by code. For example, [A{x}, A{x,y}] gives a
     * single A with children x and y; the later source object's children field is overwritten.
     */
    private fun filterBusinessNatures(teamCategory: TeamCategory): MutableList<BusinessProject> {
        val result = mutableMapOf<String, BusinessProject>()
        teamCategory.businessNatureList?.forEach { businessNature ->
            val code = businessNature.code
            if (code.isNullOrEmpty()) return@forEach
            if (result.containsKey(code)) {
                val finialChildren = mutableListOf<BusinessProject>().apply {
                    result[code]?.children?.let { addAll(it) }
                    businessNature.children?.let { addAll(it) }
                }.distinctBy { it.code }.toMutableList()
                businessNature.children = finialChildren
            }
            result[code] = businessNature
        }
        // mutableMapOf keeps insertion order, so the result follows the first appearance of each
        // code, copied into a new list.
        return ArrayList(result.values)
    }
}
