/*
 * Drives an address-book search screen through an Orbit container, where each public method runs
 * an intent that either reduces AddressBookSearchState or posts AddressBookSearchEffect events for
 * the view. Network calls go through the lazily created repository and are wrapped by requestFlow,
 * with loading shown before the call and hidden on both the catch and collect paths. Only search
 * and reset write results into state, while loadFeatureCodes, searchAddresses and switchTab report
 * solely through effects.
 */
package cn.obbenix.frame.viewmodule

import addressbook.AddressBookRepository
import addressbook2.PermissionCache
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.frame.pojo.AddressBookSearch
import cn.obbenix.frame.pojo.AddressBookSearchGroup
import cn.obbenix.frame.pojo.AddressBookSearchType
import cn.obbenix.services.flowex.requestFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class AddressBookSearchViewModel : BaseViewModel(),
    ContainerHost<AddressBookSearchState, AddressBookSearchEffect> {

    private val api: AddressBookRepository by lazy { AddressBookRepository() }

    override val container = container<AddressBookSearchState, AddressBookSearchEffect>(
        AddressBookSearchState()
    )

    // 根据 Tab 选择过滤展示数据
    private fun filterItems(
        groups: List<AddressBookSearchGroup>,
        tab: AddressBookSearchType
    ): List<AddressBookSearch>? {
        return when (tab) {
            // ALL yields null rather than a merged list, so displayItems is null for that tab. A
            // specific tab with no matching group also gives null.
            AddressBookSearchType.ALL -> null
            else -> groups.firstOrNull { it.type == tab.value }?.items
        }
    }

    /**
     * 重置页面状态
     */
    fun reset(): Job = intent {
        reduce {
            state.reset()
        }
    }

    /**
     * 加载组织架构或项目权限码
     */
    fun loadFeatureCodes(workspaceId: Long?, orgNodeId: Long?, isPenetrate: Boolean) = intent {
        requestFlow {
            // The loading effect is posted inside the request block, just before the call, rather
            // than in onStart as the search methods do.
            postSideEffect(AddressBookSearchEffect.ShowLoading)
            if (isPenetrate) {
                api.getFeatureCodesV1(orgNodeId)
            } else {
                api.getFeatureCodes(workspaceId)
            }
        }.onEach { data ->
            PermissionCache.saveFeatureCodes(data?.featureCodes)
        }.catch { e ->
            postSideEffect(AddressBookSearchEffect.HiddenLoading)
        }.collect { data ->
            postSideEffect(AddressBookSearchEffect.HiddenLoading)
            // The feature codes were already saved to PermissionCache in onEach, so a null
            // orgNodeId still updates the cache and only skips the success effect.
            if (orgNodeId == null) return@collect
            postSideEffect(AddressBookSearchEffect.RequestPermissionSuccess(orgNodeId, isPenetrate))
        }
    }

    /**
     * 通讯录综合搜索：可按 scopeType 过滤 Tab
     */
    fun search(
        keyword: String,
        tab: AddressBookSearchType = AddressBookSearchType.ALL,
        page: Int = 1
    ) = intent {
        // A blank keyword such as "  " clears state without sending any request.
        if (keyword.isBlank()) {
            reduce {
                state.reset()
            }
            return@intent
        }
        requestFlow {
            val params = buildMap<String, Any?> {
                put("keyword", keyword)
                put("page", page)
                put("pageSize", 200)
                // scopeType is sent only when the tab has a non-empty value, so a tab whose value
                // is null or empty searches without a scope filter.
                if (!tab.value.isNullOrEmpty()) {
                    put("scopeType", tab.value)
                }
            }
            api.searchAddressBook(params)
        }.onStart {
            postSideEffect(AddressBookSearchEffect.ShowLoading)
        }.catch { e ->
            e.printStackTrace()
            postSideEffect(AddressBookSearchEffect.HiddenLoading)
        }.collect { data ->
            postSideEffect(AddressBookSearchEffect.HiddenLoading)
            val groups = data?.groups ?: emptyList()
            reduce {
                // State 2 marks an empty result and 1 a non-empty one. Groups are replaced by this
                // page's groups rather than appended, and searchRequestId increments on every
                // collected response, even when the groups are unchanged.
                state.copy(
                    state = if (groups.isEmpty()) 2 else 1,
                    keyword = keyword,
                    selectedTab = tab,
                    groups = groups,
                    displayItems = filterItems(groups, tab),
                    searchRequestId = state.searchRequestId + 1
                )
            }
        }
    }

    fun searchAddresses(key: String? = null, orgNodeId: Long? = null, page: Int = 1) = intent {
        requestFlow {
            val params = buildMap<String, Any?> {
                put("keyword", key)
                put("tarOrgNodeId", orgNodeId)
                put("page", page)
                put("pageSize", 200)
            }
            api.searchDetail(params)
        }.onStart {
            postSideEffect(AddressBookSearchEffect.ShowLoading)
        }.catch { e ->
            postSideEffect(AddressBookSearchEffect.HiddenLoading)
            // Only ErrorResponse failures produce a toast, while other exceptions just hide the
            // loading indicator.
            if (e is ErrorResponse) postSideEffect(AddressBookSearchEffect.Toast(e.message))
        }.collect { data ->
            postSideEffect(AddressBookSearchEffect.HiddenLoading)
            // A null key is reported to the view as an empty string.
            postSideEffect(AddressBookSearchEffect.SearchSuccess(data, key ?: ""))
        }
    }

    fun switchTab(type: AddressBookSearchType) = intent {
        // SwitchTab is emitted only while the current tab is ALL and the requested type differs
        // from it. selectedTab itself is left unchanged here.
        if (state.selectedTab != AddressBookSearchType.ALL) return@intent
        if (type == state.selectedTab) return@intent
        postSideEffect(AddressBookSearchEffect.SwitchTab(type))
    }

    companion object
}
