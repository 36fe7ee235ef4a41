package cn.obbenix.home.ui.fragments.manager

import com.zenletor.core.ext.click
import com.zenletor.core.ext.config
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.setVisibleOrGone
import com.jeremyliao.liveeventbus.LiveEventBus
import cn.obbenix.applets_services.AppletRepositoryService
import utils.ToastUtils
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbFragment
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.home.R
import cn.obbenix.home.adapter.HomeV3Adapter
import cn.obbenix.home.databinding.FragmentManagerHomeV4Binding
import cn.obbenix.home.databinding.ItemHomeManageCountBinding
import cn.obbenix.home.databinding.ItemMPendingEmptyLayoutBinding
import cn.obbenix.home.databinding.ItemTypeFilterLayoutBinding
import cn.obbenix.home.databinding.ItemMHomeToolsBinding
import cn.obbenix.home.models.HomeV3ViewModel
import cn.obbenix.home.pojo.ExceptionItem
import cn.obbenix.home.pojo.FilterTypeBean
import cn.obbenix.home.pojo.PendingData
import cn.obbenix.home.pojo.ToolsBean
import cn.obbenix.home.ui.widget.CustomPopWindow
import cn.obbenix.services.AppConfig
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.ext.formatDecimal
import cn.obbenix.ui.ext.formatInteger
import cn.obbenix.ui.weights.GridSpaceItemDecoration
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.google.android.material.appbar.AppBarLayout
import contract.HomeSideEffect
import contract.HomeV3State
import org.orbitmvi.orbit.viewmodel.observe
import router.Navigator
import service.PendingService
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

class ManagerHomeV4Fragment : BaseDbFragment<FragmentManagerHomeV4Binding>() {
    private val viewModel by viewModels<HomeV3ViewModel>()
    private val homeAdapter by lazy {
        // This records the tapped position so a later RemovePending effect knows which row to
        // drop.
        HomeV3Adapter { position ->
            pendingIndex = position
        }
    }
    override fun getLayout(): Int = R.layout.fragment_manager_home_v4

    /**
     * 当前页码
     */
    private var pageNumber: AtomicInteger = AtomicInteger(1)
    private val navigator: Navigator? by lazy {
        ServiceLocator.getInstance().getService(Navigator::class.java)
    }

    /**
     * 异常提醒
     */
    private val exceptionHintAdapter by lazy {
        object : BaseListAdapter<ExceptionItem, BaseViewHolder>(R.layout.item_home_manage_count) {
            override fun convert(holder: BaseViewHolder, item: ExceptionItem?, position: Int) {
                holder.getBinding<ItemHomeManageCountBinding>()?.let {
                    // A null item renders as "0". A zero value always gets the default colour
                    // whatever the state.
                    renderAmountText(
                        it.countTv,
                        item?.count ?: "0",
                        item?.abnormalState ?: "normal"
                    )
                    it.titleTv.text = item?.title
                }
            }
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        viewModel.observe(
            this,
            state = ::handleState,
            sideEffect = ::handleEffect
        )
        setupViews()

        observeEvents()
        binding?.refreshLayout?.autoRefresh()
    }

    private fun setupViews() {
        binding?.apply {
            recyclerView.config(
                homeAdapter,
                LinearLayoutManager(requireContext()),
                SpaceItemDecoration(
                    top = BaseApp.instance.dip(12),
                    bottom = BaseApp.instance.dip(12)
                )
            )
            //首页操作列表
            toolsRecycler.config(
                toolsAdapter,
                GridLayoutManager(requireActivity(), 4),
                GridSpaceItemDecoration(
                    4,
                    BaseApp.instance.dip(12),
                    BaseApp.instance.dip(4)
                )
            )
            cardsRecycler.config(
                exceptionHintAdapter,
                GridLayoutManager(requireActivity(), 3),
                GridSpaceItemDecoration(
                    3,
                    BaseApp.instance.dip(12),
                    BaseApp.instance.dip(0)
                )
            )

            qrCodeIv.click {
                navigator?.openScan(requireActivity())
            }
            refreshLayout.apply {
                setOnRefreshListener {
                    updateJobHuntingCard()
                    loadData(isRefresh = true)
                    // The refresh indicator is closed on a fixed 1000 delay rather than when the
                    // result arrives.
                    refreshLayout.finishRefresh(1000)
                    refreshLayout.setEnableLoadMore(true)
                }

                setOnLoadMoreListener {
                    loadData(isRefresh = false)
                    it.finishLoadMore(1000)
                }
            }

            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val total = abs(verticalOffset)
                // Alpha follows the collapsed distance. Below 50 the bar stays hidden. From 50 to
                // 450 it fades in as total/450 while the header fades out, e.g. 225 gives bar 0.5
                // and header 0.5. Past 450 the bar is fully shown. At 50 the bar starts at about
                // 0.11, not at 0.
                when (total) {
                    in 0..49 -> {
                        topBar.alpha = 0f
                        topTitle.alpha = 0f
                        if (headerLayout.alpha != 1f) headerLayout.alpha = 1f
                    }

                    in 50..450 -> {
                        // The local alpha shadows the outer alpha property, so only the computed
                        // value is used below.
                        @Suppress("NAME_SHADOWING")
                        val alpha = total / 450f
                        topBar.alpha = alpha
                        topTitle.alpha = alpha
                        headerLayout.alpha = 1 - alpha
                    }

                    else -> {
                        if (topBar.alpha != 1f) topBar.alpha = 1f
                        if (topTitle.alpha != 1f) topTitle.alpha = 1f
                        headerLayout.alpha = 0f
                    }
                }
            })

            jobRecruitmentCard.click {
                val alias = ServiceLocator.getInstance()
                alias.navigate(
                    "/job_hunting/LookingWorkerActivity",
                    requireContext()
                )
            }

            jobPublishCard.click {
                val alias = ServiceLocator.getInstance()
                alias.navigate(
                    "/job_hunting/SelectRecruitModelActivity",
                    context
                )
            }

            // These sections start hidden. They are shown only when their data arrives non-empty.
            cardsLayout.visibility = View.GONE
            cardsTitleTv.text = "异常提示"

            toolsLayout.visibility = View.GONE
            toolsTitleTv.text = "工具"

            toolsMoreIv.click {

            }

            lookAllPending.click {
                // This marks the return from the mini program so onResume refreshes the pending
                // count.
                pendingRouteId = "-1"
                miniProgramLauncher?.openApplet(
                    requireContext(),
                    "__UNI__APP_ID",
                    "pages/index/index",
                    null
                )
            }
        }
    }

    private fun observeEvents() {
        LiveEventBus.get<Any>("switchEntRefresh").observe(viewLifecycleOwner) {
            updateJobHuntingCard()
            loadData(isRefresh = true)
        }
        LiveEventBus.get("switchTeam", Pair::class.java)
            .observe(viewLifecycleOwner) {
                // The bus delivers an untyped Pair, so both members are type-checked before the
                // casts. Any other shape is ignored.
                if (it.first is Long && it.second is PendingData) {
                    viewModel.switchTeam(
                        it.first as Long,
                        it.second as PendingData
                    )
                }
            }
        // These observers are bound to the fragment's view lifecycle.
        LiveEventBus.get<Any>("SwitchTeamSuccess").observe(viewLifecycleOwner) {
            ToastUtils.show(context, "切换成功")
        }
        LiveEventBus.get(
            "automaticallyJumpWhenTheSwitchIsSuccessful",
            PendingData::class.java
        ).observe(viewLifecycleOwner) {
            it.router?.apply {
                navigator?.route(
                    routerType,
                    routerUrl,
                    paramsMap,
                    requireActivity()
                )
            }
        }

        LiveEventBus.get("cmpSwitchAnt", PendingData::class.java).observe(viewLifecycleOwner) {
            viewModel.handlePendingData(it)
        }

        LiveEventBus.get(
            "authMergeSuccess",
            Boolean::class.java
        ).observe(viewLifecycleOwner) {
            updateJobHuntingCard()
        }
    }

    /**
     * The enabled branch loads job-hunting data, the other loads home data. The home refresh runs
     * in both branches.
     */
    private fun updateJobHuntingCard() {
        if (jobHuntingEnabled) {
            binding?.jobHuntingLayout?.setVisibleOrGone(true)
            viewModel.loadJobHunting()
        } else {
            binding?.jobHuntingLayout?.setVisibleOrGone(false)
            viewModel.loadHomeData()
        }
        viewModel.refreshHome()
    }

    private val typeAdapter = object : BaseListAdapter<FilterTypeBean, BaseViewHolder>(R.layout.item_type_filter_layout) {
        override fun convert(holder: BaseViewHolder, item: FilterTypeBean?, position: Int) {
            holder.getBinding<ItemTypeFilterLayoutBinding>()?.let {
                it.data = item
            }
            holder.itemView.click {
                selectFilterType(position)
            }
        }
    }

    /**
     * Single selection: every entry is unchecked before the chosen one is checked. The list
     * scrolls to the top and reloads from page 1 with the loading flag.
     */
    private fun selectFilterType(position: Int) {
        for (data in typeAdapter.data) {
            data.checked = false
        }
        typeAdapter.data[position].checked = true
        typeAdapter.notifyDataSetChanged()
        filterPopWindow?.dismiss()
        selectedFilterIds = typeAdapter.data[position].ids
        binding?.recyclerView?.scrollToPosition(0)
        loadData(true, true)
    }

    /**
     * A refresh resets to page 1 and reloads the badge count; otherwise the page advances first.
     * handleState reads pageNumber to decide whether to replace or append, so it must be updated
     * before the request.
     */
    private fun loadData(isRefresh: Boolean = false, isLoading: Boolean = false) {
        if (isRefresh) {
            pageNumber.set(1)
            viewModel.refreshPendingCount()
        } else {
            pageNumber.set(pageNumber.get() + 1)
        }
        viewModel.loadPendingPage(pageNumber.get(), isLoading)
    }

    private fun handleEffect(effect: HomeSideEffect) {
        when (effect) {
            is HomeSideEffect.ShowLoading -> {
                showLoading()
            }

            is HomeSideEffect.ShowToast -> {
                ToastUtils.show(context, effect.message)
            }

            is HomeSideEffect.HideLoading -> {
                hideLoading()
            }

            is HomeSideEffect.RemovePending -> {
                updatePendingBadge(effect.count)
                // pendingIndex comes from the adapter click callback and may be stale or -1, so it
                // is bounds-checked. The row is taken before removal so the view model receives
                // the removed item.
                if (pendingIndex >= 0 && homeAdapter.data.size > pendingIndex) {
                    val item = homeAdapter.data[pendingIndex]
                    homeAdapter.data.removeAt(pendingIndex).also { homeAdapter.notifyItemRemoved(pendingIndex) }
                    viewModel.removePending(item)
                }
            }

            is HomeSideEffect.PendingCount -> {
                updatePendingBadge(effect.count)
                binding?.pendingBadge?.setVisibleOrGone(effect.count != 0)

                if (effect.refresh) {
                    binding?.refreshLayout?.autoRefresh()
                }
            }

            is HomeSideEffect.FilterTypes -> {
                if (effect.types != null) {
                    filterTypes = effect.types
                    typeAdapter.replaceAll(filterTypes)
                }
            }

            is HomeSideEffect.ExceptionHint -> {
                // Only the first group's itemList is shown. The section is hidden when the list is
                // null or empty, or when that first group has no items.
                effect.list
                    ?.takeIf { it.isNotEmpty() && it[0].itemList?.isNotEmpty() == true }
                    ?.let {
                        binding?.cardsLayout?.visibility = View.VISIBLE
                        exceptionHintAdapter.replaceAll(effect.list?.get(0)?.itemList)
                    }
                    ?: let {
                        binding?.cardsLayout?.visibility = View.GONE
                    }
            }

            is HomeSideEffect.JobSeekerCount -> {
                val job = binding?.jobCountTv
                // INVISIBLE keeps the text's space in the layout when the count is null.
                if (effect.count == null) {
                    job?.visibility = View.INVISIBLE
                } else {
                    job?.visibility = View.VISIBLE
                    binding?.jobCountTv?.text = "${
                        formatInteger(effect.count.setScale(0, RoundingMode.HALF_UP))
                    }名工人正在找工作"
                }
            }

            is HomeSideEffect.OpenPending -> {
                openRouter(
                    effect.data?.router?.routerType,
                    effect.data?.router?.routerUrl,
                    effect.data?.router?.paramsMap,
                    context
                )
            }

            else -> {}
        }
    }

    private fun openRouter(
        routerType: Int?,
        router: String?,
        params: Map<String, String>? = null,
        context: Context? = null,
        relationId: Int? = null
    ) {
        // 该角色选择页不跳转
        if (router != null && router.contains("user/selectRole") && relationId != null && relationId == 402) {
            return
        }
        navigator?.route(routerType, router, params, context)
    }

    private fun updatePendingBadge(number: Int) {
        // Counts of 100 and up show as "99+". The badge is hidden for zero or negative counts.
        val content = if (number < 100) number.toString() else "${99}+"
        binding?.pendingBadge?.apply {
            text = content
            setVisibleOrGone(number > 0)
        }
    }

    /**
     * This is evaluated on every read, so permission changes are picked up.
     */
    private val jobHuntingEnabled: Boolean
        get() = AppConfig.isJobHuntingEnabled()
                && (accountManager?.hasHirePermission() == true
                || accountManager?.hasTeamPermission() == true)
    private var pendingIndex: Int = -1
    private var filterTypes: List<FilterTypeBean>? = null
    private var filterPopWindow: CustomPopWindow? = null
    private var selectedFilterIds: List<Int>? = null
    private val miniProgramLauncher: AppletRepositoryService? by lazy {
        ServiceLocator.getInstance().getService(AppletRepositoryService::class.java)
    }
    private val accountManager: PendingService? by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }
    private var pendingRouteId: String? = null
    override fun onResume() {
        super.onResume()
        applyPendingRoute()
    }

    /**
     * The marker is consumed once per resume. "-1" (set by the view-all action) only refreshes the
     * count. Any other id reloads that single item.
     */
    private fun applyPendingRoute() {
        val routerId = pendingRouteId ?: return
        if (routerId == "-1") {
            viewModel.refreshPendingCount()
        } else {
            viewModel.reloadIdentity(pendingRouteId, false)
        }
        pendingRouteId = null
    }

    fun getAvatarView(): View? = getBinding()?.avatarIv

    private fun renderAmountText(textView: TextView, text: String, state: String) {

        textView.setTextColor(
            if (state == ExceptionItem.State.ABNORMAL.value)
                if (text.toDouble() == 0.0)
                    Color.parseColor("#E5000000") else Color.parseColor("#FFFF4E47")
            else Color.parseColor("#E5000000")
        )

        if (text.contains(".")) {
            textView.text = formatDecimal(BigDecimal(text))
        } else {
            textView.text = formatInteger(BigDecimal(text))
        }
    }

    /**
     * Type 1 carries tools and type 2 carries the pending list. Any other type is ignored here.
     */
    private fun handleState(state: HomeV3State) {
        // Tools are rendered from every state once loaded: a later pending-list change may reach
        // the screen in the same collected state as the tools.
        if (state.type == 1 || state.tools != null) {
            if (!state.tools.isNullOrEmpty()) {
                binding?.toolsLayout?.visibility = View.VISIBLE
                toolsAdapter.replaceAll(state.tools)
            } else {
                binding?.toolsLayout?.visibility = View.GONE
            }
        }
        // Likewise the pending list, once a page of it has loaded.
        when {
            state.type == 2 || state.isSuccess -> {
                if (state.isSuccess) {
                    // Page 1 replaces the list, or shows the empty view when the list is null or
                    // empty. Later pages only append.
                    if (pageNumber.get() == 1) {
                        if (state.second.isNullOrEmpty()) {
                            homeAdapter.clear()
                            val pendingEmptyView =
                                ItemMPendingEmptyLayoutBinding.inflate(layoutInflater)
                            pendingEmptyView.emptyTv.text = "暂无待处理内容"
                            // INVISIBLE hides the action button but keeps its space in the empty
                            // view.
                            pendingEmptyView.actionBtn.visibility = View.INVISIBLE
                            homeAdapter.setEmptyView(pendingEmptyView.root)
                        } else {
                            homeAdapter.replaceAll(state.second)
                        }
                    } else {
                        state.second?.let {
                            homeAdapter.replaceAll(it)
                        }
                    }
                    // Any successful page with a null or empty list makes this call with false. A
                    // pull-to-refresh calls it with true again.
                    if (state.second.isNullOrEmpty())
                        binding?.refreshLayout?.setEnableLoadMore(false)
                }
            }
        }
    }

    private val toolsAdapter by lazy {
        object : BaseListAdapter<ToolsBean, BaseViewHolder>(R.layout.item_m_home_tools) {
            override fun convert(holder: BaseViewHolder, item: ToolsBean?, position: Int) {
                holder.getBinding<ItemMHomeToolsBinding>()?.let {
                    it.nameTv.text = item?.name
                }
            }
        }
    }
}
