/*
 * Shows recruit entries as a paged list with pull-to-refresh and load-more, driven by an Orbit
 * view model. initView subscribes to its state and effects, puts an EmptyView group into a
 * GroupAdapter on the RecyclerView, wires the refresh layout and login prompt, and listens on the
 * app event bus. Events that change recruit data either refresh at once or set needsRefresh, which
 * onResume consumes by scrolling to the top and starting an auto-refresh that reloads page one.
 * render appends each delivered page to recruitItems, starting over when pageIndex is 1.
 */
package cn.obbenix.job_hunting.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.databinding.JobHuntingActivityMyRecruitBinding
import cn.obbenix.job_hunting.items.CardItem as RecruitItem
import cn.obbenix.job_hunting.items.RecruitItemView
import cn.obbenix.job_hunting.pojo.MyRecruitBean
import cn.obbenix.job_hunting.viewmodel.MyRecruitViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.zenletor.core.ext.dip
import eventbus.AppEventBus
import h5.EmptyView
import org.orbitmvi.orbit.viewmodel.observe
import utils.ToastUtils
import cn.obbenix.user_services.services.UserManagerService as PendingService
import v2.MyRecruitContract

@NBSInstrumented
class MyRecruitActivity : BaseDbActivity<JobHuntingActivityMyRecruitBinding>() {
    private val userService by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }
    private val viewModelLazy by viewModels<MyRecruitViewModel>()
    private var pageIndex = 1
    /**
     * Starts true so the first onResume triggers the initial load.
     */
    private var needsRefresh = true
    val groupAdapter by lazy {
        GroupAdapter<GroupieViewHolder>()
    }
    /**
     * Group holding the recruit items and the empty placeholder; it is the only group added to
     * groupAdapter.
     */
    private val recruitListAdapter by lazy { EmptyView() }

    override fun getLayout(): Int = R.layout.job_hunting_activity_my_recruit
    /**
     * Accumulates every loaded page; the whole list is pushed to the group on each render.
     */
    private val recruitItems = mutableListOf<RecruitItem>()
    override fun initView(savedInstanceState: Bundle?) {
        // Collects while at least CREATED, so state and effects still arrive while the screen is
        // paused or stopped.
        viewModelLazy.observe(
            this,
            Lifecycle.State.CREATED,
            ::render,
            ::handleEffect
        )
        setupRecyclerView()
        bindListeners()
        observeEvents()

    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so later resumes don't reload again unless an event sets it.
        if (needsRefresh) {
            needsRefresh = false
            scrollToTop()
            finishRefresh()
        }
        // Checked on each resume because the user may come back from the login screen.
        updateEmptyViewVisibility()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .reset()
            .fitsSystemWindows(true)
            .statusBarColor(cn.obbenix.resources.R.color.bg_f6f6f6)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .navigationBarEnable(ImmersionBar.hasNavigationBar(this))
            .init()
    }


    /**
     * ShowAction and Exit show and hide the loading indicator; unlisted effects are ignored.
     */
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
                // This screen observes the same key, so a close done here also refreshes the list.
                AppEventBus.get<Boolean>("closeJobSuccess").post(true)
            }

            else -> Unit
        }
    }


    /**
     * A null recruitList leaves the list untouched. Example: page 1 gives 10 items, then page 2
     * adds 10 for 20 in all; with total 25, load-more stays enabled (20 < 25), while with total 20
     * it is disabled.
     */
    private fun render(state: MyRecruitContract.State) {
        state.recruitList?.let {
            if (pageIndex == 1) {
                recruitItems.clear()
                recruitListAdapter.clear()
            }
            val bean = it.list.toRecruitItems()
            recruitItems.addAll(bean)
            recruitListAdapter.update(recruitItems)
            recruitListAdapter.setHideWhenEmpty(recruitItems.isNotEmpty())
            it.total.let { count ->
                binding?.refreshLayout?.setEnableLoadMore(recruitItems.size < count)
            }
        }
    }

    /**
     * Null input yields an empty list; each item gets the fragment manager and the view model so
     * it can act on its entry.
     */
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
            recruitListAdapter.setEmpty(
                R.mipmap.job_hunting_ic_empty_recruit,
                "暂无招工"
            )
            recruitListAdapter.setHideWhenEmpty(true)
            groupAdapter.add(recruitListAdapter)
            with(it.recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = groupAdapter
                addItemDecoration(SpaceItemDecoration(vertical = dip(12)))
            }

        }
    }

    private fun bindListeners() {
        binding?.let {
            with(it.refreshLayout) {
                // Refresh resets to page 1; the spinner closes after 300 ms whatever the request
                // does.
                setOnRefreshListener { _ ->
                    reloadFirstPage()
                    it.refreshLayout.finishRefresh(300)
                }
                // The page number is increased before the request, and the indicator closes after
                // a fixed 300 ms.
                setOnLoadMoreListener { _ ->
                    loadNextPage()
                    it.refreshLayout.finishLoadMore(300)
                }
            }
            // Opens the auth route, tagging the request with KEY "myRecruit".
            it.loginLayout.setOnClickListener {
                ServiceLocator.getInstance()
                    .navigate("/login/AuthActivity", this@MyRecruitActivity) { route ->
                        route.withString("KEY", "myRecruit")
                    }
            }

        }
    }

    fun loadNextPage() {
        pageIndex++
        viewModelLazy.loadRecruitList(pageIndex)
    }

    private fun reloadFirstPage() {
        pageIndex = 1
        viewModelLazy.loadRecruitList(pageIndex)
    }

    /**
     * Starts the layout's auto-refresh, which fires the refresh listener and so reloads page one.
     */
    fun finishRefresh() {
        binding?.refreshLayout?.autoRefresh()
    }

    private fun scrollToTop() {
        binding?.recyclerView?.layoutManager?.scrollToPosition(0)
    }

    fun observeEvents() {
        AppEventBus.get<Boolean>("updateRecruitInfo")
            .observe(this) {
                needsRefresh = true
            }

        AppEventBus.get<Boolean>("transferRecruitSuccess")
            .observe(this) {
                needsRefresh = true
                ToastUtils.show(this, "转让成功")
            }
        // Reloads immediately only while resumed; otherwise onResume handles it through the flag.
        AppEventBus.get<Boolean>("closeJobSuccess").observe(this) {
            // 页面可见时直接刷新，否则等页面恢复时再刷新
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                finishRefresh()
            } else {
                needsRefresh = true
            }
        }
        AppEventBus.get<Any>("modifyRecruitCountSuccess").observe(this) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                finishRefresh()
            } else {
                needsRefresh = true
            }
        }
    }

    fun updateEmptyViewVisibility() {
        // A null service counts as logged out, so the login layout is shown.
        binding?.loginLayout?.visibility = if (userService?.isLogin() == true) android.view.View.GONE else android.view.View.VISIBLE
    }

}
