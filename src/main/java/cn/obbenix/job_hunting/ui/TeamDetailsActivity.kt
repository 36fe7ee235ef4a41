/*
 * Shows a team's detail page, reading teamId and personId with getLong and building three Koin
 * view models from them. Detail state fills one TeamDetailAdapter section inside a GroupAdapter
 * and sets the title, follow text, bottom bar and load-more switch. A follow click goes to the
 * detail model, whose Attention effect is passed to the attention model; that model's
 * AttentionChanged effect goes back to the detail model through updateAttention. Phone effects
 * open the dialer. initView binds every model and sets up the views before it calls loadData.
 */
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
import androidx.core.view.isVisible
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.FlowBinder
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.weights.SpaceItemDecoration
import cn.obbenix.user_services.services.PermissionManagerService as PermissionService
import cn.obbenix.user_services.services.UserManagerService as PendingService
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.throttleClicks
import ext.setup
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import utils.ToastUtils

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
     * Falls back to 0L when getLong finds no "teamId" value; the same id goes to both view models
     * and to the edit screen.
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
     * Computed once, on first access: logged out gives false, a team GP leader gives true, and a
     * leader with a permission service gives that permission check's result. Any other case gives
     * false.
     */
    private val hasEditPermission: Boolean by lazy {
        if (!UserManager.isLogin()) {
            false
        } else if (userInfo?.isTeamGPLeader() == true) {
            true
        } else if (userInfo?.isLeader() == true && permissionService != null) {
            permissionService!!.hasPermission("CM_APP_CM_LEADER_0185")
        } else false
    }

    /**
     * 确认登录用户是班组所有人
     */
    val isOwner: Boolean by lazy {
        // A null userInfo makes the left side null, which never equals a Long, so isOwner is
        // false.
        userInfo?.getPersonId() == personId
    }

    /**
     * Reading isOwner here fixes the owner flag when the view model is first created.
     */
    val teamDetailsViewModel: TeamDetailsViewModelV3 by viewModel { parametersOf(teamId, personId, isOwner) }

    val attentionViewModel: AttentionViewModel by viewModel { parametersOf(-1, teamId, supportFragmentManager) }

    private val tellPhoneViewModel: TellPhoneViewModel by viewModel { parametersOf(true) }

    override fun initView(savedInstanceState: Bundle?) {
        teamDetailsViewModel.bind(this, ::render, ::handlerEffect)
        attentionViewModel.bind(this, ::render, ::handlerEffect)
        // The phone model is bound for effects only; it has no render callback.
        FlowBinder.bind(tellPhoneViewModel, this, ::handlerEffect)

        binding?.apply {
            contactBtn.throttleClicks {
                tellPhoneViewModel.callPhone(personId)
            }
            // The edit entry is shown only when hasEditPermission is true, and it opens the edit
            // route with this teamId.
            titleBar.rightView.isVisible = hasEditPermission
            titleBar.rightView.throttleClicks {
                ServiceLocator.getInstance().navigate("/resume/EditTeamActivity", this@TeamDetailsActivity) { postcard ->
                    postcard.withLong("teamId", teamId)
                }
            }
            groupAdapter.add(detailAdapter)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Fades in the title and top divider over the first 44dp of scroll. For
                    // example, 22dp of offset gives alpha 0.5, and offset 0 hides the divider.
                    val offset = recyclerView.computeVerticalScrollOffset()
                    // Nothing caps the ratio, so alpha rises above 1 once the scroll passes 44dp.
                    val alpha = offset / dip(44).toFloat()
                    Log.e("onBindView - alpha : ", alpha.toString())
                    binding?.apply {
                        topDividerView.isVisible = alpha > 0
                        topDividerView.alpha = alpha
                        titleBar.titleView.alpha = alpha
                    }
                }

            })
            recyclerView.setup(
                groupAdapter,
                decoration = SpaceItemDecoration(
                    bottom = dip(12)
                )
            )

            attentionTeamBtn.throttleClicks {
                teamDetailsViewModel.toggleAttention()
            }

            with(srl) {
                // Pull-to-refresh is off. Pulling up at the bottom calls onRefresh, which reloads
                // through refresh().
                setEnableRefresh(false)
                setOnLoadMoreListener(::onRefresh)
            }
        }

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
                // ACTION_DIAL only opens the dialer with the number filled in; the user must still
                // press call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: " + effect.phone))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }

    }

    private fun onRefresh(it: RefreshLayout) {
        teamDetailsViewModel.refresh()
        // Ends the load-more animation after a 300 ms delay, whether or not refresh() has
        // finished.
        binding?.srl?.finishLoadMore(300)
    }

    private fun handlerEffect(effect: AttentionContract.Effect) {
        when (effect) {
            is AttentionContract.Effect.AttentionChanged -> {
                // Sends the confirmed follow result back to the detail model so its state shows
                // the change.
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
     * Attention state is not drawn; only this model's effects are used.
     */
    private fun render(state: AttentionContract.State) {

    }

    fun render(state: TeamDetailsContractV3.State) {
        // Acts only when detail is non-null. Null fields fall back to an empty list, an empty
        // title and false.
        state.detail?.run {

            detailAdapter.updateItems(items ?: listOf())
            binding?.apply {
                titleBar.setTitle(title ?: "")
                updateBottomVisibility(isShowFollow ?: false)
                srl.setEnableLoadMore(isLoadMore ?: false)
            }
            setFollowText(isFollow ?: false)
        }

    }

    fun setFollowText(follow: Boolean) {
        // Shows "已关注" while following, otherwise "关注班组".
        binding?.attentionTeamBtn?.text = if (follow) "已关注" else "关注班组"
    }

    fun updateBottomVisibility(isShowFollow: Boolean) {
        // The bottom bar and divider show only when userInfo reports a login and the detail asks
        // for the follow button. A null userInfo hides both.
        val show = userInfo?.isLogin() == true && isShowFollow
        binding?.apply {
            bottomLayout.isVisible = show
            dividerView.isVisible = show
        }
    }

    fun handlerEffect(effect: TeamDetailsContractV3.Effect) {
        when (effect) {
            is TeamDetailsContractV3.Effect.Attention -> {
                // The detail model does not change follow state itself; it passes the request to
                // the attention model here.
                attentionViewModel.attention(effect.data)
            }

            is TeamDetailsContractV3.Effect.Toast -> {
                ToastUtils.show(this, effect.msg)
            }

            is TeamDetailsContractV3.Effect.HideLoading -> {
                hideLoading()
            }

            else -> Unit
        }
    }

}
