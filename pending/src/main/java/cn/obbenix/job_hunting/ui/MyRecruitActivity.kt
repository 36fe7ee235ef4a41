package cn.obbenix.job_hunting.ui

import a1.DensityHelper
import a1.ToastUtils
import a1.setupHorizontal
import a1.visible
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.databinding.JobHuntingActivityMyRecruitBinding
import cn.obbenix.job_hunting.items.RecruitItemView
import cn.obbenix.job_hunting.pojo.MyRecruitBean
import cn.obbenix.job_hunting.viewmodel.MyRecruitViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.flowEx
import cn.obbenix.ui.weights.LinearItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import dg.EventBus
import h5.EmptyView
import i5.ToastHelper
import nj.RecruitItem
import s5.PendingService
import v2.MyRecruitContract

@NBSInstrumented
class MyRecruitActivity : BaseDbActivity<JobHuntingActivityMyRecruitBinding>() {
    private val userService by lazy {
        ServiceLocator.RouterHolder.get().getService(PendingService::class.java)
    }
    private val viewModelLazy by viewModels<MyRecruitViewModel>()
    private var pageIndex = 1
    /**
     * Starts true so the first onResume triggers a refresh; the event observers set it again while
     * the page is not visible.
     */
    private var needsRefresh = true
    val groupAdapter by lazy {
        GroupAdapter<GroupieViewHolder>()
    }
    private val recruitListAdapter by lazy { EmptyView() }

    override val layout: Int = R.layout.job_hunting_activity_my_recruit
    private val recruitItems = mutableListOf<RecruitItem>()
    override fun initView(savedInstanceState: Bundle?) {
        viewModelLazy.flowEx(
            this,
            ::render,
            ::handleEffect,
            Lifecycle.State.CREATED
        )
        setupRecyclerView()
        bindListeners()
        observeEvents()

    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // Cleared before refreshing so later resumes do nothing until another event sets it
            // again.
            needsRefresh = false
            scrollToTop()
            finishRefresh()
        }
        // Runs on every resume, so a login finished on the auth screen updates this page when the
        // user returns.
        updateEmptyViewVisibility()
    }

    override fun initImmersionBar() {
        ImmersionBar.B0(this)
            .b0()
            .n(true)
            .q0(cn.obbenix.resources.R.color.bg_f6f6f6)
            .c(true, 0.2f)
            .d(true, 0.2f)
            .S(hasNavigationBar)
            .K();
    }


    private fun handleEffect(effect: MyRecruitContract.Effect) {
        when (effect) {
            is MyRecruitContract.Effect.ShowAction -> {
                showLoading()
            }

            is MyRecruitContract.Effect.ShowToast -> {
                ToastUtils.show(this@MyRecruitActivity, effect.message)
            }

            is MyRecruitContract.Effect.Exit -> {
                hideLoading()
            }

            is MyRecruitContract.Effect.CloseJobSuccess -> {
                EventBus.get("closeJobSuccess").post(true)
            }

            else -> Unit
        }
    }


    private fun render(state: MyRecruitContract.State) {
        state.recruitList?.let {
            // Page 1 replaces the accumulated list; any later page is appended to what is already
            // loaded.
            if (pageIndex == 1) {
                recruitItems.clear()
                recruitListAdapter.clear()
            }
            // A null list gives no items, so the adapter and placeholder are still updated.
            val bean = it.list.toRecruitItems()
            recruitItems.addAll(bean)
            recruitListAdapter.update(recruitItems)
            // The empty placeholder is shown only when no item has been loaded across all pages.
            recruitListAdapter.setPlaceholderHidden(recruitItems.isNotEmpty())
            // Loading more stays enabled only while fewer items are loaded than the server total:
            // with 20 loaded and a total of 25 it stays on, and with 25 of 25 it turns off.
            it.totalCount?.toInt()?.let { count ->
                binding?.refreshLayout?.h(recruitItems.size < count)
            }
        }
    }

    fun List<MyRecruitBean>?.toRecruitItems(): List<RecruitItem> {
        return this?.map {
            RecruitItemView(
                supportFragmentManager,
                viewModelLazy,
                it
            )
        }?.toMutableList() ?: mutableListOf()

    }

    private fun setupRecyclerView() {
        binding?.let {
            recruitListAdapter.setEmptyContent(
                R.mipmap.job_hunting_ic_empty_recruit,
                "暂无招工"
            )
            // Hidden until the first result arrives, so the empty image does not show before
            // anything has loaded.
            recruitListAdapter.setPlaceholderHidden(true)
            groupAdapter.i(recruitListAdapter)
            with(it.recyclerView) {
                setupHorizontal(
                    adapter = groupAdapter,
                    itemDecoration = LinearItemDecoration(
                        DensityHelper.dp2px(12, BaseApp.getInstance()).toInt(),
                        orientation = 0
                    )
                )
            }

        }
    }

    private fun bindListeners() {
        binding?.let {
            with(it.refreshLayout) {
                I { _ ->
                    reloadFirstPage()
                    it.refreshLayout.e(300)
                }
                H { _ ->
                    loadNextPage()
                    it.refreshLayout.b(300)
                }
            }
            it.loginLayout.setOnClickListener {
                ServiceLocator.RouterHolder.get()
                    .navigate("/login/AuthActivity", this@MyRecruitActivity) { route ->
                        route.v("KEY", "myRecruit")
                    }
            }

        }
    }

    fun loadNextPage() {
        pageIndex++
        viewModelLazy.loadRecruitList(pageIndex)
    }

    private fun reloadFirstPage() {
        // Resetting to 1 makes render clear the old items instead of appending to them.
        pageIndex = 1
        viewModelLazy.loadRecruitList(pageIndex)
    }

    fun finishRefresh() {
        binding?.refreshLayout?.q()
    }

    private fun scrollToTop() {
        binding?.recyclerView?.layoutManager?.scrollToPosition(0)
    }

    fun observeEvents() {
        EventBus.getTyped("updateRecruitInfo", Boolean::class.java)
            .observe(this) {
                needsRefresh = true
            }

        EventBus.getTyped("transferRecruitSuccess", Boolean::class.java)
            .observe(this) {
                needsRefresh = true
                ToastHelper.show(this, "转让成功")
            }
        // This event is also posted by handleEffect after a job is closed on this page.
        EventBus.get("closeJobSuccess").observe(this) {
            // 页面可见时直接刷新，否则等页面恢复时再刷新
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                finishRefresh()
            } else {
                needsRefresh = true
            }
        }
        EventBus.get("modifyRecruitCountSuccess").observe(this) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                finishRefresh()
            } else {
                needsRefresh = true
            }
        }
    }

    fun updateEmptyViewVisibility() {
        // The login prompt is shown unless the service is present and reports a logged-in user, so
        // a null service also shows it.
        binding?.loginLayout?.visible(!(userService?.isLoggedIn() == true))
    }

}
