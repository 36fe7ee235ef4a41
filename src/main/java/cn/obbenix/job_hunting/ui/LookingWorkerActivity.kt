/*
 * Runs the worker-browsing screen: a banner strip, a horizontal profession tab bar, a city and
 * filter bar, an optional personal business card with a take-orders switch, and a paged,
 * pull-to-refresh list of worker cards. User taps and event-bus messages become calls on
 * FindWorkerViewModel. Results come back only as Effect objects handled in handlerEffect, because
 * render ignores State. Filter criteria live in one LiveData map, and every new value reloads the
 * list from the first page. Cards build up in workerCardItems and are pushed into a Repo group
 * inside a GroupAdapter. Edit permission, read once, decides which controls are shown.
 */
package cn.obbenix.job_hunting.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import banner.BannerService
import city.SelectCityService

import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.base.action.ActionHelper
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.contract.FindWorkerContract.Effect
import cn.obbenix.job_hunting.contract.FindWorkerContract.State
import cn.obbenix.job_hunting.databinding.ActivityLookingWorkerBinding
import cn.obbenix.job_hunting.databinding.BannerCardBrgBinding
import cn.obbenix.job_hunting.dialog.OpenRecruitDialog
import cn.obbenix.job_hunting.items.EmptyItem
import cn.obbenix.job_hunting.items.WorkerCardItem
import cn.obbenix.job_hunting.pojo.Banner
import cn.obbenix.job_hunting.pojo.RequestLocation
import cn.obbenix.job_hunting.utils.LocationUtils
import cn.obbenix.job_hunting.viewmodel.FindWorkerViewModel
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.weights.SpaceItemDecoration

import androidx.lifecycle.Lifecycle
import com.gyf.immersionbar.ImmersionBar
import com.squareup.moshi.Types
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import com.zenletor.core.ext.config
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.load
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.toast
import eventbus.AppEventBus

import json.GsonHolder

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import recruit.ReleaseJobService
import section.Repo
import user.AuthService
import cn.obbenix.user_services.services.UserManagerService as PendingService
import org.orbitmvi.orbit.viewmodel.observe

/**
 * 找人 主页
 */
class LookingWorkerActivity : BaseDbActivity<ActivityLookingWorkerBinding>() {
    override fun getLayout(): Int = R.layout.activity_looking_worker

    /**
     * Index of the highlighted profession tab, set both on tab click and when a new profession
     * list arrives, so the indicator can be restored to it.
     */
    var selectedTabIndex = 0
    private var faceUrl: String? = null
    /**
     * Looked up once on first use and may be null, so every call on it goes through a safe call.
     */
    private val selectCityService by lazy { ServiceLocator.getInstance().getService(SelectCityService::class.java) }
    /**
     * Suffix of the event-bus key "multiSelectWorkType1", which carries profession choices back to
     * this screen.
     */
    private val workTypeRequestCode = 1
    /**
     * Tabs as (id, name) pairs; the navigator adapter reads this list live, so it must be refilled
     * before the navigator's notifyDataSetChanged is called.
     */
    val professionTabs = mutableListOf<Pair<Int, String>>()

    private val userServiceLazy by lazy { ServiceLocator.getInstance().getService(PendingService::class.java) }

    /**
     * 工人列表Banner adapter
     */
    val bannerAdapterLazy by lazy { JobBannerAdapter() }

    /**
     * 工人列表adapter
     */
    val workerAdapterLazy by lazy { GroupAdapter<GroupieViewHolder>() }

    /**
     * 工人承载仓库
     */
    val workerRepoLazy by lazy { Repo() }

    /**
     * 筛选条件Map
     */
    private val filterParams = MutableLiveData<Map<String, Any>>().apply { value = emptyMap() }

    /**
     * 班组ID
     */
    private val teamId: Long by lazy { userServiceLazy?.teamId() ?: 0L }

    private val authServiceLazy by lazy { ServiceLocator.getInstance().getService(AuthService::class.java) }

    /**
     * [FindWorkerViewModel]
     */
    val viewModel: FindWorkerViewModel by viewModels()

    /**
     * Every card currently held by the list; loadData clears it on refresh and each WorkerList
     * effect adds the new page before pushing the whole list into the Repo.
     */
    private val workerCardItems = mutableListOf<WorkerCardItem>()

    /**
     * 判断用户有没有这个班组修改权限
     */
    private val editPermissionLazy by lazy {
        // Because this sits in a lazy block, it is evaluated once per activity instance; a login
        // or role change while the screen is open is not seen until the activity is recreated.
        val isHasAuth = UserManager.isLogin()
        if (isHasAuth) {
            // True when the user service reports either leader role; a null service yields false.
            isHasAuth && (userServiceLazy?.isTeamGPLeader() == true || userServiceLazy?.isLeader() == true)
        } else {
            false
        }
    }

    /**
     * Read-only view of filterParams, handed to the filter panel and used by every load, so only
     * this class can change the criteria.
     */
    val filterParamsView: LiveData<Map<String, Any>> = filterParams

    /**
     * Name of the last tab the user clicked; while empty, a new profession list selects index 0.
     */
    var selectedProfessionName = ""

    /**
     * 判断用户有没有这个班组修改权限
     */
    private val hasEditPermission: Boolean get() = editPermissionLazy

    /**
     * Effects are subscribed before any view work so early results are not missed; the filter
     * observer from observerData and the location callback from initRegion both start loads.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Status bar tinted to the page background with dark icons, and the content kept out from
        // under it.
        ImmersionBar.with(this).reset().fitsSystemWindows(true).statusBarColor(cn.obbenix.resources.R.color.bg_f5f7f9).statusBarDarkFont(true).autoDarkModeEnable(true).init()
        // Re-posts an empty criteria map, so the filter observer registered later receives a value
        // and triggers a first-page load.
        filterParams.postValue(emptyMap())
        viewModel.observe(this, Lifecycle.State.CREATED, ::render, ::handlerEffect)
        initView()
        initIndicator()
        observerData()
        initRegion()
        // Certification status is fetched only for users with edit permission, the only ones shown
        // the business card.
        if (hasEditPermission) {
            viewModel.getCertifyStatus()
        }
    }

    /**
     * 处理副作用
     */
    fun handlerEffect(effect: Effect) {
        // Each Effect subclass maps to one UI update; subclasses not listed fall into else and are
        // ignored.
        when (effect) {
            is Effect.CardDetail -> {
                effect.get()?.apply {
                    val list = mutableListOf<String>()
                    expectJobs?.forEach {
                        it.professionName?.let { p -> list.add(p) }
                    }
                    // The face image URL is kept in a field as well as being passed to the
                    // business card.
                    faceUrl = realNameCertificationInfo?.faceUrl
                    getBinding()?.mineBusinessCard?.setData(
                        userServiceLazy?.getUser()?.realName,
                        realNameCertificationInfo?.axzoScore,
                        faceUrl,
                        huntStatusStr
                    )
                }
            }

            is Effect.FinishRefresh -> {
                getBinding()?.refreshLayout?.finishRefresh()
            }

            is Effect.ProfessionList -> {
                // The tab list is replaced wholesale rather than merged.
                professionTabs.clear()
                professionTabs.addAll(effect.get())
                // With several tabs, the last clicked tab is found again by name, e.g. tabs
                // [(1,"A"),(2,"B"),(3,"C")] with selectedProfessionName "C" gives index 2; if no
                // name matches, index stays 0.
                if (effect.get().size > 1) {
                    var index = 0
                    if (selectedProfessionName != "") {
                        professionTabs.forEachIndexed { i, item ->
                            if (item.second == selectedProfessionName) {
                                index = i
                            }
                        }
                    }
                    selectedTabIndex = index
                    // The chosen tab is sent to the view model before the indicator moves, so the
                    // worker query follows the visible tab.
                    viewModel.emitSelectedProfession(professionTabs[selectedTabIndex])
                    getBinding()?.indicator?.onPageSelected(selectedTabIndex)
                } else {
                    viewModel.emitSelectedProfession(professionTabs[0])
                    getBinding()?.indicator?.onPageSelected(0)
                }
                // Makes the navigator rebuild its title views from the refilled professionTabs.
                getBinding()?.indicator?.navigator?.notifyDataSetChanged()
            }

            is Effect.ShowEmpty -> {
                // True means the empty state is recomputed; false only ends the load-more
                // animation after 300 ms.
                if (effect.get()) {
                    observerRenderEmpty()
                } else {
                    getBinding()?.refreshLayout?.finishLoadMore(300)
                }
            }

            is Effect.WorkerList -> {
                // Each worker becomes a WorkerCardItem; a null list is treated as empty.
                val list = effect.get()
                    ?.map {
                        WorkerCardItem(it)
                    } ?: emptyList()
                // When append() is true, earlier cards are dropped so the page replaces the list;
                // otherwise this is a further page, and an empty one ends paging: the footer shows
                // no more data, the Repo stops loading and load-more stays off until a
                // pull-to-refresh turns it back on.
                if (effect.append()) {
                    workerCardItems.clear()
                } else {
                    if (list.isEmpty()) {
                        getBinding()?.refreshLayout?.finishLoadMoreWithNoMoreData()
                        workerRepoLazy.completeLoadMore()
                        getBinding()?.refreshLayout?.setEnableLoadMore(false)
                    } else {
                        getBinding()?.refreshLayout?.finishLoadMore(300)
                    }
                }
                workerCardItems.addAll(list)
                // The Repo is notified and then given the full accumulated list, not just the new
                // page.
                workerRepoLazy.notifyDataChanged()
                workerRepoLazy.updateItems(workerCardItems)
                // LocationUtils.setBuried receives the top container, all cards and the append
                // flag.
                LocationUtils.setBuried(getBinding()?.conTop, workerCardItems, effect.append())
                // A replaced, non-empty list scrolls back to its first card.
                if (effect.append() && workerCardItems.isNotEmpty()) {
                    getBinding()?.recyclerView?.smoothScrollToPosition(0)
                }
                // After every page, the Repo's load-finish flag is set from whether any cards
                // remain.
                observerRenderEmpty()
            }

            is Effect.ShowEmpty -> {
                if (!effect.get()) {
                    getBinding()?.refreshLayout?.finishLoadMore(300)
                }
            }

            is Effect.BrowseCount -> {
                // Missing counts are shown as 0 in the five business-card figures.
                effect.get()?.apply {
                    getBinding()?.mineBusinessCard?.setNumber(
                        myRecruitCount ?: 0,
                        followCount ?: 0,
                        connectCount ?: 0,
                        collectCount ?: 0,
                        browseCount ?: 0
                    )
                }
            }

            is Effect.HuntStatus -> {
                // The switch mirrors the reported status, and the same value is passed on to the
                // view model.
                getBinding()?.swOpen?.isChecked = effect.get()
                viewModel.setOnlineStatus(effect.get())
            }

            is Effect.Authorization -> {
                // When get() is true, a dialog is shown instead: its callback with true sets the
                // status offline, with false it requests the authorization URL again; return
                // leaves the switch untouched until a later effect.
                if (effect.get()) {
                    OpenRecruitDialog {
                        if (it) {
                            viewModel.setOnlineStatus(false)
                        } else {
                            viewModel.getAuthUrl(true)
                        }
                    }.show(supportFragmentManager, "OpenRecruitDialog")
                    return
                }
                // Otherwise the switch shows the outcome carried by result().
                getBinding()?.swOpen?.isChecked = effect.result()
            }

            is Effect.PerformAction -> {
                ActionHelper.perform(this)
            }

            is Effect.Toast -> {
                toast(effect.getStr())
            }

            is Effect.HideLoading -> {
                hideLoading()
            }

            is Effect.BannerData -> {
                // Banners are replaced with the received configurations, and the strip is hidden
                // when none are left.
                bannerAdapterLazy.replaceAll(effect.get()?.bannerConfigurations)
                getBinding()?.bannerRecyclerView?.setVisibleOrGone(bannerAdapterLazy.data.isNotEmpty())
            }

            else -> return
        }
    }

    /**
     * State is not used; every UI change arrives through handlerEffect.
     */
    fun render(state: State) {
    }

    fun initView() {
        // Returns early if the binding is not available yet.
        val binding = getBinding() ?: return
        binding.bannerRecyclerView.config(bannerAdapterLazy)
        binding.backLayout.throttleClicks {
            finish()
        }
        binding.switchLayout.setVisibleOrGone(hasEditPermission)
        binding.mineBusinessCard.twoTab.setVisibleOrGone(hasEditPermission)
        // The switch itself ignores taps; switchLayout handles them, and the checked state is only
        // set from HuntStatus and Authorization effects.
        binding.swOpen.isClickable = false
        binding.swOpen.setFadeBack(false)
        binding.switchLayout.setOnClickListener {
            // Off means asking to turn on straight away; on means a confirmation dialog first,
            // then setAuthorization(false) once confirmed.
            if (!binding.swOpen.isChecked) {
                setAuthorization(true)
            } else {
                showCommDialog {
                    title("确认切换为不接单状态？")
                    content("确认后你的人才卡将展示为不接单，接单中文字闪烁动画将会关闭，同时不影响企业邀约你。")
                    negativeButton("取消")
                    positiveButton("确定") {
                        this@showCommDialog.dismiss()
                        setAuthorization(false)
                    }
                }
            }
        }

        // The card opens team details only for editors; a missing person ID is sent as 0.
        binding.mineBusinessCard.throttleClicks {
            if (!hasEditPermission) {
                return@throttleClicks
            }
            ServiceLocator.getInstance().navigate("/job_hunting/TeamDetailsActivity", this@LookingWorkerActivity) { postcard ->
                postcard.withLong("teamId", teamId)
                postcard.withLong("personId", userServiceLazy?.getPersonId() ?: 0L)
            }
        }
        binding.mineBusinessCard.oneTab.throttleClicks {
            ServiceLocator.getInstance().open("/job_hunting/myRecruit", getContext())
        }
        // These three tabs all go through LocationUtils.setJumpParam, with 0, 1 and 2
        // respectively.
        binding.mineBusinessCard.fiveTab.throttleClicks {
            LocationUtils.setJumpParam(getContext(), 0)
        }
        binding.mineBusinessCard.threeTab.throttleClicks {
            LocationUtils.setJumpParam(getContext(), 1)
        }
        binding.mineBusinessCard.fourTab.throttleClicks {
            LocationUtils.setJumpParam(getContext(), 2)
        }
        binding.mineBusinessCard.twoTab.throttleClicks {
            ServiceLocator.getInstance().navigate("/job_hunting/AttentionListActivity", this@LookingWorkerActivity) { postcard ->
                postcard.withInt("pageType", 1)
            }
        }
        binding.llFilterView.selectCityLayout.throttleClicks {
            // The current city code is rounded down to a whole hundred to preselect it, e.g.
            // "310115" becomes 310115 / 100 * 100 = "310100"; a non-numeric code gives "0", and no
            // location leaves the list empty.
            val list = arrayListOf<String>()
            val location: RequestLocation? = LocationUtils.get()
            if (location != null) {
                list.add(((location.cityCode?.toIntOrNull() ?: 0) / 100 * 100).toString())
            }
            selectCityService?.selectCity(
                getContext(), "选择期望工作地",
                codes = list,
                multiSelect = true,
                useCache = true,
                noLimitSelect = true,
                fromPage = "Home",
                enableAllSelect = true
            )
        }
        // The panel gets only the read-only criteria view and the "Worker" tag; it cannot post
        // criteria itself.
        binding.llFilterView.filtrateLayout.throttleClicks {
            binding.llFilterView.filtrate(
                this@LookingWorkerActivity,
                filterParamsView,
                "Worker"
            )
        }
        // The empty item's button shows only for editors and leads to modifyTeamInfo.
        workerRepoLazy.setEmptyItem(
            EmptyItem(
                emptyTitle = "暂无匹配的工人数据",
                emptyBtnStr = "去修改",
                hasBtn = hasEditPermission,
                emptyClick = ::modifyTeamInfo
            )
        )
        // Starting value; observerRenderEmpty sets it from the card list after each page.
        workerRepoLazy.setLoadFinish(true)
        // The Repo group is added to the adapter before the RecyclerView is configured, so its
        // items are shown from the first bind.
        workerAdapterLazy.add(workerRepoLazy)
        binding.recyclerView.config(
            workerAdapterLazy, itemDecoration = SpaceItemDecoration(
                vertical = BaseApp.instance.dip(12),
                horizontal = BaseApp.instance.dip(12),
                bottom = BaseApp.instance.dip(12)
            )
        )
        // The last known location is passed as a JSON string; with no location the extra is null.
        binding.lookJobSearchTv.throttleClicks {
            val location: RequestLocation? = LocationUtils.get()
            ServiceLocator.getInstance().navigate("/job_hunting/home/search/worker", getContext()) {
                it.withString("lastLocation", location?.let { lastLocation ->
                    GsonHolder.getInstance().adapter(RequestLocation::class.java).toJson(lastLocation)
                })
            }
        }
        // Refresh reloads page one with the current criteria, stops the spinner after at most 1 s,
        // resets the Repo's paging, turns load-more back on and refreshes the auth views 1 s
        // later.
        binding.refreshLayout.setOnRefreshListener {
            loadData(true, filterParamsView.value)
            it.finishRefresh(1000)
            workerRepoLazy.resetLoadMore()
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.postDelayed({ refreshAuthView() }, 1000L)
        }
        // isRefresh false keeps the held cards and the view model's page counter, so the next page
        // is appended.
        binding.refreshLayout.setOnLoadMoreListener {
            loadData(false, filterParamsView.value)
        }
        binding.auth.throttleClicks {
            ServiceLocator.getInstance().open("/login/AuthActivity", getContext())
        }
        // The map is copied so the current LiveData value is not changed in place; position 0
        // means "NEWEST", any other position "AXZO_SCORE", and posting it reloads through the
        // filter observer.
        binding.llFilterView.setOnFinished { sortByPosition ->
            val map = filterParamsView.value?.toMutableMap() ?: linkedMapOf()
            map["sortBy"] = if (sortByPosition == 0) "NEWEST" else "AXZO_SCORE"
            filterParams.postValue(map)
        }
        binding.addImage.throttleClicks {
            modifyTeamInfo()
        }
        binding.releaseJob.throttleClicks {
            ServiceLocator.getInstance().getService(ReleaseJobService::class.java)?.startReleaseJob(this@LookingWorkerActivity, true)
        }
    }

    /**
     * Editors go to the team edit screen; everyone else gets an information dialog only.
     */
    fun modifyTeamInfo() {
        if (hasEditPermission) {
            ServiceLocator.getInstance().navigate("/resume/EditTeamActivity", getContext()) { postcard ->
                postcard.withLong("teamId", teamId)
            }
        } else {
            showCommDialog {
                title("当前无权限修改")
                content("如有需要，请联系班组长，在“工作台-管理员设置”中开通“编辑班组信息”权限。")
                negativeButton("")
                positiveButton("我知道了")
            }
        }
    }

    /**
     * Reloads from the first page with whatever criteria are current.
     */
    fun reloadData() {
        loadData(true, filterParamsView.value)
    }

    /**
     * 设置选定的职业
     */
    fun selectProfession(profession: Pair<Int, String>) {
        // A tab tap sends the profession on, and finishRefresh ends any refresh indicator still
        // running.
        viewModel.emitSelectedProfession(profession)
        getBinding()?.refreshLayout?.finishRefresh()
    }

    /**
     * 设置数据观察
     */
    fun observerData() {
        // Each event-bus key below is observed with this activity's lifecycle, so no handler runs
        // after it is destroyed.
        AppEventBus.get<Any>("refreshBrowseCount").observe(this) {
            viewModel.getBrowseRecordCount()
        }
        // The filter panel result arrives as a JSON array of maps and is stored under
        // "filterConditions", keeping other keys such as "sortBy"; posting the new map triggers
        // the reload.
        AppEventBus.get<String>("filterListDataWorker").observe(this) { data ->
            val adapter = GsonHolder.getInstance()
                .adapter<List<Map<*, *>>>(Types.newParameterizedType(List::class.java, Map::class.java))
            val list = adapter.fromJson(data!!) ?: emptyList()
            val map = filterParamsView.value?.toMutableMap() ?: linkedMapOf()
            map["filterConditions"] = list
            postFilterParams(map)
        }
        AppEventBus.get<Any>("modifyTeamType").observe(this) {
            getBinding()?.refreshLayout?.finishRefresh()
        }

        // Every new criteria map reloads page one and sets the filter badge: three conditions show
        // 3, missing or empty conditions show 0.
        filterParamsView.observe(this) {
            loadData(true, it)
            val conditions = it?.get("filterConditions") as? List<*>
            getBinding()?.llFilterView?.setFilter(if (conditions.isNullOrEmpty()) {
                0
            } else {
                conditions.size
            })
        }
        AppEventBus.get<Boolean>("updateRecruitInfo").observe(this) {
            loadData(true, filterParamsView.value)
        }
        AppEventBus.get<Any>("closeJobSuccess").observe(this) {
            loadData(true, filterParamsView.value)
        }
        AppEventBus.get<Any>("authSuccess").observe(this) {
            refreshAuthView()
        }
        // The pair is a city name and a reload flag; the label always changes, the list reloads
        // only when the flag is true.
        AppEventBus.get<Pair<*, *>>("changeLocationCity").observe(this) {
            @Suppress("UNCHECKED_CAST")
            val pair = it as Pair<String, Boolean>
            updateCity(pair.first)
            if (pair.second) {
                reloadData()
            }
        }
        // The region result goes to LocationUtils, and the list reloads from its callback.
        AppEventBus.get<String>("choiceRegionResultHome").observe(this) {
            LocationUtils.choiceRegionResultHome(it) {
                reloadData()
            }
        }
        // 多选职
        AppEventBus.get<String>("multiSelectWorkType$workTypeRequestCode").observe(this) { s ->
            val adapter = GsonHolder.getInstance()
                .adapter<List<Map<*, *>>>(Types.newParameterizedType(List::class.java, Map::class.java))
            // Each chosen profession is reduced to an Int "professionId" (null when not a number)
            // and a "name" taken from "professionName"; a null parse result is passed on as a null
            // list.
            val professions = adapter.fromJson(s!!)?.map {
                mapOf(
                    "professionId" to (it["professionId"] as? Number)?.toInt(),
                    "name" to it["professionName"].toString()
                )
            }
            updateProfessions(professions)
        }
    }

    /**
     * One banner per row: the image loads from imgUrl, a row tap hands jumpType and jumpUrl to
     * BannerService.act, and the close button removes that row.
     */
    class JobBannerAdapter :
        BaseListAdapter<Banner, BaseViewHolder>(R.layout.banner_card_brg) {
        private val bannerService by lazy { ServiceLocator.getInstance().getService(BannerService::class.java) }

        override fun convert(
            holder: BaseViewHolder,
            item: Banner?,
            position: Int,
        ) {
            holder.getBinding<BannerCardBrgBinding>()?.apply {
                ivBanner.load(ivBanner.context, item?.imgUrl)
                root.throttleClicks {
                    bannerService?.act(
                        item?.jumpType,
                        item?.jumpUrl,
                        null,
                        ivBanner.context
                    )
                }
                ivClose.throttleClicks {
                    // Removes the row at the position this view was bound with.
                    this@JobBannerAdapter.removeAt(position)
                }
            }
        }
    }

    /**
     * 观察数据是否为空 渲染Model
     */
    private fun observerRenderEmpty() {
        // Passes whether any cards are held, so the Repo can switch between list and empty item.
        workerRepoLazy.setLoadFinish(workerCardItems.isNotEmpty())
    }

    /**
     * 加载网络数据
     */
    fun loadData(isRefresh: Boolean = true, queryParams: Map<String, Any>? = null) {
        // A refresh clears the held cards and the page counter before querying, so the next
        // WorkerList starts from nothing; load-more keeps both.
        if (isRefresh) {
            workerCardItems.clear()
            viewModel.clearCurrentPage()
        }
        // The location is read from LocationUtils at call time, so a city change made before this
        // call applies to it.
        viewModel.querySelectUsers(
            LocationUtils.get(),
            isRefresh,
            queryParams
        )
    }

    /**
     * 添加选择地址支持
     */
    private fun initRegion() {
        // Once the location resolves, a non-empty city name is shown, and a first load is made
        // whether or not a name came back.
        LocationUtils.setLocation(this, this) {
            if (it != null && it.length > 0) {
                updateCity(it)
            }
            loadData()
        }
    }

    fun updateProfessions(professions: List<Map<String, Any?>>?) {
        // Passes the constant 1 together with the list, which may be null.
        viewModel.selectProfessions(1, professions)
    }

    fun initIndicator() {
        // The tab row shows only for editors; without it, the filter bar gets 10 dp top padding
        // instead of none, with 12 dp bottom padding either way.
        getBinding()?.rlProfession?.setVisibleOrGone(hasEditPermission)
        if (!hasEditPermission) {
            getBinding()?.conFilter?.setPadding(
                0,
                BaseApp.instance.dip(10),
                0,
                BaseApp.instance.dip(12)
            )
        } else {
            getBinding()?.conFilter?.setPadding(0, 0, 0, BaseApp.instance.dip(12))
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The count is read live, so notifyDataSetChanged after refilling professionTabs is
            // enough to rebuild the titles.
            override fun getCount(): Int = professionTabs.size

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // No indicator is drawn; the selection is shown only through the title's selected
                // state.
                return null
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = CommonPagerTitleView(getContext())
                simplePagerTitleView.setContentView(R.layout.job_v3_indicator_item)
                val tvTitle = simplePagerTitleView.findViewById<TextView>(R.id.tvTitle)!!
                if (index == 0) {
                    // Only the first title gets 16 dp of right padding.
                    tvTitle.setPadding(0, 0, getContext().dip(16), 0)
                }
                // Names longer than four characters are cut to their first three plus "...": a
                // five-character name becomes three characters and "...", while a four-character
                // name stays whole.
                tvTitle.text = if (professionTabs[index].second.length > 4) "${professionTabs[index].second.substring(0, 3)}..." else professionTabs[index].second
                simplePagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        tvTitle.isSelected = true
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tvTitle.isSelected = false
                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                }
                // A tap sends the profession on, moves the indicator and records the name and
                // index, so a later ProfessionList effect restores this tab.
                simplePagerTitleView.throttleClicks {
                    selectProfession(professionTabs[index])
                    getBinding()?.indicator?.onPageSelected(index)
                    selectedProfessionName = professionTabs[index].second
                    selectedTabIndex = index
                }
                return simplePagerTitleView
            }

        }
        getBinding()?.indicator?.navigator = commonNavigator
    }

    /**
     * postValue hands the map over on the main thread later, where the filter observer reloads the
     * list.
     */
    private fun postFilterParams(map: Map<String, Any>) {
        this.filterParams.postValue(map)
    }

    override fun onResume() {
        super.onResume()
        // Every resume re-checks the auth entry and the business card, then shows the stored city,
        // with an empty label when the city is null.
        refreshAuthView()
        val location = LocationUtils.get()
        if (location != null) {
            updateCity(location.city ?: "")
        }
    }

    fun refreshAuthView() {
        val binding = getBinding() ?: return
        // The auth entry stays visible until the user is verified; the business card needs both
        // verification and edit permission.
        binding.auth.visibility = if (userServiceLazy?.isVerified() == true) View.GONE else View.VISIBLE
        binding.mineBusinessCard.mineBusinessCardLayout.setVisibleOrGone(
            userServiceLazy?.isVerified() == true && hasEditPermission
        )
    }

    fun updateCity(city: String) {
        val selectCity = getBinding()?.llFilterView?.selectCity
        if (selectCity != null) {
            // Same cut as the tab titles: "Shanghai" (8 characters) becomes "Sha...".
            selectCity.text = if (city.length > 4) "${city.substring(0, 3)}..." else city
        }
    }

    fun setAuthorization(isAuthorization: Boolean) {
        // true asks to start taking orders and false to stop; the outcome returns as an
        // Authorization effect that sets the switch.
        viewModel.getAuthUrl(isAuthorization)
    }
}
