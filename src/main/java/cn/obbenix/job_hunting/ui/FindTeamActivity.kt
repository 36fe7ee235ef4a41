/*
 * Shows a list of teams that is driven by a map of query parameters held in LiveData. Picking a
 * sort order or receiving filter conditions writes a new copy of that map, and each emission
 * starts an auto refresh. The refresh sends a copy of the map to the view model's loadList. The
 * view model's state is rendered into an EmptyView group inside a Groupie adapter, replacing the
 * items on refresh and appending them on load more.
 */
package cn.obbenix.job_hunting.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.contract.TeamListContract
import cn.obbenix.job_hunting.databinding.ActivityFindTeamBinding
import cn.obbenix.job_hunting.items.EmptyItem as EmptyStateItem
import cn.obbenix.job_hunting.viewmodel.TeamListViewModel
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.squareup.moshi.Types
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.toast
import eventbus.AppEventBus
import ext.setup
import h5.EmptyView
import json.GsonHolder
import org.orbitmvi.orbit.viewmodel.observe
import cn.obbenix.user_services.services.PermissionManagerService as PermissionChecker
import cn.obbenix.user_services.services.UserManagerService as PendingService

class FindTeamActivity : BaseDbActivity<ActivityFindTeamBinding>() {

    private val adapter by lazy {
        GroupAdapter<GroupieViewHolder>()
    }
    private val listHelper by lazy {
       EmptyView()
    }
    val viewModel: TeamListViewModel by viewModels()
    /**
     * Starts as an empty map so every reader gets a value; writers copy it, change one key and
     * post the whole map back.
     */
    private val paramsData = MutableLiveData<Map<String, Any>>().also { it.value = emptyMap() }

    val userService by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }

    val permissionService by lazy { ServiceLocator.getInstance().getService(PermissionChecker::class.java) }

    // 判断权限
    val hasLeaderPermission by lazy { UserManager.isLogin() && (userService?.isTeamGPLeader() == true || (userService?.isLeader() == true && permissionService?.hasPermission(
        "CM_APP_CM_LEADER_0185") == true)) }

    val params: LiveData<Map<String, Any>> = paramsData

    private val accountService by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }

    override fun getLayout() = R.layout.activity_find_team

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.observe(this, state = ::render, sideEffect = ::handlerEffect)

        binding?.run {
            listHelper.setHideWhenEmpty(true)
            // The EmptyView group is the adapter's only group, and every list item goes through
            // it.
            adapter.add(listHelper)
           recyclerView.setup(adapter, decoration = SpaceItemDecoration(top = dip(12),
               vertical = dip(12), horizontal = dip(12)))
        }

        setupListeners()
        observeData()

    }

    fun handlerEffect(effect: TeamListContract.Effect) {
        when (effect) {
            is TeamListContract.Effect.ShowToast -> toast(effect.msg)
            is TeamListContract.Effect.HideLoading -> hideLoading()
        }
    }

    private fun setupListeners() {
        binding?.apply {
            // Posts the default sortBy "ALL"; the params observer then triggers the first
            // autoRefresh.
            setSortBy(0)
            sortByGroup.setOnFinished { position ->
                setSortBy(position)
            }
            refreshLayout.setOnRefreshListener {
                refreshData(true)
                // Closes the header after a fixed 1000 ms, whether or not loading has finished.
                it.finishRefresh(1000)
                // Re-enables load more, which render may have switched off when enableLoadMore was
                // false.
                refreshLayout.setEnableLoadMore(true)
            }
            refreshLayout.setOnLoadMoreListener {
                refreshData(false)
                it.finishLoadMore(1000)
            }
            sortByGroup.filtrateLayout.throttleClicks {
                // Hands over the live params with the "Team" tag; the chosen conditions come back
                // as JSON on the "filterListDataTeam" event.
                sortByGroup.filtrate(this@FindTeamActivity,this@FindTeamActivity.params,"Team")
            }
        }
    }

    fun observeData() {
        // On each emission, the filter badge shows the number of conditions, or 0 when the key is
        // missing or its value is not a list.
        params.observe(this) {
            val filterConditions = it?.get("filterConditions")
            val filterList = filterConditions as? List<*>
            binding?.run {
                refreshLayout.autoRefresh()
                sortByGroup.setFilter(if (filterList.isNullOrEmpty()) 0 else filterList.size)
            }

        }
        AppEventBus.get<String>("filterListDataTeam").observe(this, {
            val adapter = GsonHolder.getInstance()
                .adapter<List<Any?>>(Types.newParameterizedType(List::class.java, Map::class.java))
            // A null parse result becomes an empty list, which clears the conditions but still
            // posts the map and refreshes.
            val filterConditions = adapter.fromJson(it) ?: emptyList()
            val filter = params.value?.toMutableMap() ?: mutableMapOf()
            filter["filterConditions"] = filterConditions
            postParams(filter)
        })

    }

    fun jumpEditFindJobActivity() {
        ServiceLocator.getInstance().navigate("/job_hunting/EditFindJobActivity", this) { postcard ->
            postcard.withLong("workerId", accountService?.getPersonId() ?: 0L)
            postcard.withBoolean("fromIndex", true)
        }
    }

    fun jumpJob() {
        finish()
    }

    fun refreshData(reset: Boolean) {
        // Passes a copy so the LiveData value is not changed; it is null only if params has no
        // value.
        viewModel.loadList(params.value?.toMutableMap(), reset)
    }

    fun render(state: TeamListContract.State) {
        // 显示数据列表
        state.items?.let { displayItems ->
            binding?.sortByGroup?.setEnabledView(state.enabled)
            binding?.refreshLayout?.setEnableLoadMore(state.enableLoadMore)
            listHelper.clear()
            // When the list is not enabled, the loaded items are ignored and only the prompt to
            // edit job-search info is shown.
            if(!state.enabled){
                listHelper.setEmptyItem(EmptyStateItem("你还未设置找活工种\n请先完善你的找活信息", "编辑找活信息", hasLeaderPermission, ::jumpEditFindJobActivity))
                listHelper.setHideWhenEmpty(false)
            }else {
                if (displayItems.isEmpty()) {
                    listHelper.setEmptyItem(EmptyStateItem("暂无合适的班组，去看看岗位吧", "查看岗位", hasLeaderPermission, ::jumpJob))
                }
                // The empty item stays hidden only while there is data to show.
                listHelper.setHideWhenEmpty(displayItems.isNotEmpty())
                // A refresh replaces the items, while a load-more page is appended.
                if (state.isRefresh) {
                    listHelper.update(displayItems)
                } else {
                    listHelper.addAll(displayItems)
                }
            }
        }
    }

    fun postParams(params: Map<String, Any>?) {
        // postValue lets callers on any thread write; several posts before the main thread runs
        // deliver only the last map.
        paramsData.postValue(params)
    }

    /**
     * 设置进行排序
     * sortParams:
     * 0、综合 ALL
     * 1、专业能力  AXZO_SCORE
     */
    fun setSortBy(position: Int) {
        val filter = params.value?.toMutableMap() ?: mutableMapOf()
        // Position 0 maps to "ALL"; 1, or any other position, maps to "AXZO_SCORE".
        filter["sortBy"] = if (position == 0) "ALL" else "AXZO_SCORE"
        paramsData.postValue(filter)
    }

}
