package cn.obbenix.job_hunting.ui

import adapter.TeamDetailAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.contract.AttentionContract
import cn.obbenix.job_hunting.contract.TeamDetailsContractV3
import cn.obbenix.job_hunting.contract.TellPhoneContract
import cn.obbenix.job_hunting.databinding.ActivityTeamDetailsBinding
import cn.obbenix.job_hunting.viewmodel.AttentionViewModel
import cn.obbenix.job_hunting.viewmodel.TeamDetailsViewModelV3
import cn.obbenix.job_hunting.viewmodel.TellPhoneViewModel
import cn.obbenix.services.ServiceConfig
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.FlowEx
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import helper.DensityHelper
import helper.RecyclerViewHelper
import helper.TitleBarHelper
import helper.ToastUtils
import helper.ViewClickHelper
import service.PendingService
import service.PermissionService
import util.ScreenUtils

class TeamDetailsActivity :
    BaseDbActivity<ActivityTeamDetailsBinding>() {

    override fun getLayout(): Int = R.layout.activity_team_details

    private val groupAdapter: GroupAdapter<GroupieViewHolder> by lazy {
        GroupAdapter<GroupieViewHolder>()
    }

    private val detailAdapter: TeamDetailAdapter by lazy {
        TeamDetailAdapter()
    }
    /**
     * Defaults to 0 when the extra is absent.
     */
    private val teamId: Long by lazy { getLong("teamId", 0L) }

    private val personId: Long by lazy { getLong("personId", 0L) }

    val userInfo: PendingService? by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }

    private val permissionService: PermissionService? by lazy {
        ServiceLocator.getInstance().getService(PermissionService::class.java)
    }

    /**
     * Evaluated once per activity. When the feature config is off nobody can edit. Admins always
     * can. Leaders need the named permission. Everyone else, including a missing PendingService,
     * cannot.
     */
    private val hasEditPermission: Boolean by lazy {
        if (!ServiceConfig.isEnabled()) {
            false
        } else if (userInfo?.isAdmin() == true) {
            true
        } else if (userInfo?.isLeader() == true && permissionService != null) {
            permissionService!!.hasPermission("CM_APP_CM_LEADER_0185")
        } else false
    }

    /**
     * 确认登录用户是班组所有人
     */
    val isOwner: Boolean by lazy {
        // personId falls back to 0 when the extra is absent. A null PendingService makes this
        // false.
        userInfo?.userId() == personId
    }

    // Resolved through Koin with the activity's store, default creation extras and scope
    val teamDetailsViewModel: TeamDetailsViewModelV3 by lazy(LazyThreadSafetyMode.NONE) {
        yk.a_2.c(
            TeamDetailsViewModelV3::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            xk.a_2.a(this),
            {
                gl.b_2.b(
                    teamId,
                    personId,
                    isOwner
                )
            }
        )
    }

    val attentionViewModel: AttentionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        yk.a_2.c(
            AttentionViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            xk.a_2.a(this),
            {
                gl.b_2.b(
                    -1,
                    teamId,
                    supportFragmentManager
                )
            }
        )
    }

    private val tellPhoneViewModel: TellPhoneViewModel by lazy(LazyThreadSafetyMode.NONE) {
        yk.a_2.c(
            TellPhoneViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            xk.a_2.a(this),
            {
                gl.b_2.b(
                    true
                )
            }
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        FlowEx.observe(teamDetailsViewModel, this, ::render, ::handlerEffect)
        FlowEx.observe(attentionViewModel, this, ::render, ::handlerEffect)
        // Only effects are observed here, because the phone view model has no state to render.
        FlowEx.observe(tellPhoneViewModel, this, effect = ::handlerEffect)

        binding?.apply {
            ViewClickHelper.setOnDebouncedListener(contactBtn) {
                tellPhoneViewModel.callPhone(personId)
            }
            // The edit entry is hidden for users without edit permission.
            RecyclerViewHelper.setVisible(titleBar.rightView, hasEditPermission)
            ViewClickHelper.setOnDebouncedListener(titleBar.rightView) {
                ServiceLocator.getInstance().navigate("/resume/EditTeamActivity", this@TeamDetailsActivity) { postcard ->
                    postcard.s("teamId", teamId)
                }
            }
            groupAdapter.i(detailAdapter)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val offset = recyclerView.computeVerticalScrollOffset()
                    // Fades in over the first 44dp of scrolling. At density 3 that is 132px, so an
                    // offset of 66px gives 0.5. At offset 0 the divider is hidden and the title is
                    // fully transparent.
                    val alpha = offset / ScreenUtils.dp2px(this@TeamDetailsActivity, 44F)
                    Log.e("onBindView - alpha : ", alpha.toString())
                    binding?.apply {
                        RecyclerViewHelper.setVisible(topDividerView, alpha > 0)
                        topDividerView.alpha = alpha
                        titleBar.titleView?.alpha = alpha
                    }
                }

            })
            RecyclerViewHelper.setup(
                recyclerView, groupAdapter,
                itemDecoration = SpaceItemDecoration(
                    bottom = DensityHelper.dp(12, BaseApp.getContext()).toInt()
                )
            )

            ViewClickHelper.setOnDebouncedListener(attentionTeamBtn) {
                // Round trip: the toggle emits Effect.Attention, handled below, which calls
                // attentionViewModel. Its AttentionChanged effect feeds updateAttention, and the
                // follow text is refreshed by render.
                teamDetailsViewModel.toggleAttention()
            }

            with(srl) {
                F(false)
                H(::onRefresh)
            }
        }

        // Loading starts only after all observers, listeners and the list are set up.
        teamDetailsViewModel.loadData()
    }

    private fun handlerEffect(effect: TellPhoneContract.Effect) {
        when (effect) {
            is TellPhoneContract.Effect.Loading -> {
                showLoading()
            }

            is TellPhoneContract.Effect.Toast ->
                ToastUtils.show(this, effect.msg)

            is TellPhoneContract.Effect.HideLoading -> hideLoading()
            is TellPhoneContract.Effect.CallPhone -> {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: " + effect.phone))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }

    }

    private fun onRefresh(it: oi.f_2) {
        teamDetailsViewModel.refresh()
        binding?.srl?.b(300)
    }

    private fun handlerEffect(effect: AttentionContract.Effect) {
        when (effect) {
            is AttentionContract.Effect.AttentionChanged -> {
                // Relays the result into the team details state, so render sees the new follow
                // flag.
                teamDetailsViewModel.updateAttention(effect.data)
            }

            is AttentionContract.Effect.Loading -> {
                showLoading()
            }

            is AttentionContract.Effect.Toast -> {
                ToastUtils.show(this, effect.msg)
            }

            is AttentionContract.Effect.HideLoading -> hideLoading()
        }
    }

    /**
     * Attention state is not drawn. Its results reach the screen only through AttentionChanged
     * effects.
     */
    private fun render(state: AttentionContract.State) {

    }

    fun render(state: TeamDetailsContractV3.State) {
        // A null detail leaves every view as it was.
        state.detail?.run {

            // A null item list clears the list instead of keeping old rows.
            detailAdapter.updateItems(items ?: listOf())
            binding?.apply {
                TitleBarHelper.setTitle(titleBar, title ?: "")
                updateBottomVisibility(isShowFollow ?: false)
                srl.h(isLoadMore ?: false)
            }
            setFollowText(isFollow ?: false)
        }

    }

    fun setFollowText(follow: Boolean) {
        binding?.attentionTeamBtn?.text = if (follow) "已关注" else "关注班组"
    }

    fun updateBottomVisibility(isShowFollow: Boolean) {
        // Shown only when the user may follow and the detail allows it. A missing PendingService
        // hides the bar.
        val show = userInfo?.canFollow() == true && isShowFollow
        binding?.apply {
            RecyclerViewHelper.setVisible(bottomLayout, show)
            RecyclerViewHelper.setVisible(dividerView, show)
        }
    }

    fun handlerEffect(effect: TeamDetailsContractV3.Effect) {
        when (effect) {
            is TeamDetailsContractV3.Effect.Attention -> {
                // The team view model only requests the change. The actual follow/unfollow runs in
                // attentionViewModel.
                attentionViewModel.attention(effect.data)
            }

            is TeamDetailsContractV3.Effect.Toast -> {
                ToastUtils.show(this, effect.msg)
            }

            is TeamDetailsContractV3.Effect.HideLoading -> {
                hideLoading()
            }
        }
    }

}
