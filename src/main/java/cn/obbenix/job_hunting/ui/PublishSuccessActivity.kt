/*
 * Shows the screen that follows a job posting: it offers a one-tap worker invitation, an identity
 * verification prompt and a list of recommended workers. Launch values are read lazily by key.
 * initView subscribes to the side effects of two view models, sets the invite and verification UI,
 * and wires the click handlers and list. It then parses the profession names and asks
 * recruitViewModel for recommended workers, which come back as a ShowRecommendations effect that
 * fills emptyView. Invitation results come back through handlerEffect and redraw the title,
 * subtitle and button through updateInvitation.
 */
package cn.obbenix.job_hunting.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.contract.InvitationWorkersContract
import cn.obbenix.job_hunting.databinding.ActivityPublishSuccessBinding
import cn.obbenix.job_hunting.items.EmptyWorkerItem
import cn.obbenix.job_hunting.items.WorkerCardItem
import cn.obbenix.job_hunting.pojo.JobInviteType
import cn.obbenix.job_hunting.viewmodel.InvitationWorkersViewModel
import cn.obbenix.job_hunting.viewmodel.PublishRecruitViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.google.gson.Gson
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.ext.throttleClicks
import com.gyf.immersionbar.ImmersionBar
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import eventbus.AppEventBus
import ext.setup
import h5.EmptyView
import org.orbitmvi.orbit.viewmodel.observe
import utils.ToastUtils
import v2.PricingEffect
import v2.PublishRecruitState

class PublishSuccessActivity : BaseDbActivity<ActivityPublishSuccessBinding>() {

    // 实名认证状态
    val verifyStatus by lazy {
        // Defaults to verified, so the auth tip and button stay hidden when no value is supplied.
        getBoolean("verifyStatus", true)
    }

    // 岗位所选的职种名称
    val professionNames: String by lazy {
        // Expected to hold a JSON array of strings, which loadProfessionNames parses.
        getString("professionNames", "")
    }

    // 发布的岗位ID
    private val jobId: Long by lazy {
        // The 0L default is passed to inviteWorkers unchanged when no id is supplied.
        getLong("jobId", 0L)
    }

    // 是否为平台代发流程
    val isPlatformPublish by lazy {
        getBoolean("isPlatformPublish", false)
    }

    val groupAdapter: GroupAdapter<GroupieViewHolder> by lazy { GroupAdapter() }
    /**
     * The only group added to groupAdapter; recommendation results are swapped inside it, not in
     * the adapter.
     */
    val emptyView: EmptyView by lazy { EmptyView() }

    private val recruitViewModel: PublishRecruitViewModel by viewModels()
    val invitationViewModel: InvitationWorkersViewModel by viewModels()

    // 邀约状态
    private var inviteType: String = JobInviteType.NOT_INVITE.value

    override fun initImmersionBar() {
        ImmersionBar.with(this@PublishSuccessActivity)
            .reset()
            .fitsSystemWindows(true)
            .statusBarColor(cn.obbenix.resources.R.color.bg_f6f6f6)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .keyboardEnable(keyboardEnable)
            .init()
    }

    override fun getLayout(): Int {
        return R.layout.activity_publish_success
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The state callback render does nothing, so only PricingEffect side effects change the
        // screen.
        recruitViewModel.observe(
            this,
            Lifecycle.State.CREATED,
            ::render,
            ::handleEffect
        )

        invitationViewModel.observe(
            this,
            sideEffect = ::handlerEffect
        )

        // Sets inviteType from the launch values before the invite button can be tapped.
        initInviteState()

        updateActions(verifyStatus)

        // 一键邀约
        getBinding()?.tvInvite?.throttleClicks {
            // QUOTA_FULL is refused locally with a toast. Any other state sends a request for
            // jobId; updateInvitation hides the button in the INVITE state.
            if (inviteType == JobInviteType.QUOTA_FULL.value) {
                ToastUtils.show(this, JobInviteType.QUOTA_FULL.error)
            } else {
                invitationViewModel.inviteWorkers(jobId)
            }
        }

        // Added before setup, so the list starts out holding the empty view group.
        groupAdapter.add(emptyView)

        getBinding()?.recyclerView?.setup(
            adapter = groupAdapter,
            decoration = SpaceItemDecoration(
                horizontal = dip(16),
                vertical = dip(12),
                startSpace = dip(12),
                endSpace = dip(12)
            )
        )

        // 非找活入口进入时，关闭前跳转到找工人页面
        getBinding()?.ivClose?.throttleClicks {
            // Goes to the worker search screen unless the formFindJob flag is true. finish runs in
            // both cases and posts finishPlatformPublish.
            if (!getBoolean("formFindJob", false)) {
                ServiceLocator.getInstance().navigate(
                    "/job_hunting/LookingWorkerActivity",
                    this@PublishSuccessActivity
                )
            }
            finish()
        }

        // 重新验证
        getBinding()?.tvAuth?.throttleClicks {
            // A successful verification comes back through the authSuccess event observed below.
            ServiceLocator.getInstance().open("/login/AuthActivity", this@PublishSuccessActivity) { postcard ->
                postcard.withString("KEY", "publishRecruit")
            }
        }

        // Any authSuccess event marks the user as verified and hides the tip and button; the event
        // payload is ignored.
        AppEventBus.get<Any>("authSuccess").observe(this) { updateActions(true) }

        // Runs last, so both observers are registered before the fetch can emit.
        loadProfessionNames()
    }

    private fun render(state: PublishRecruitState) {
    }

    private fun handleEffect(effect: PricingEffect) {
        when (effect) {
            is PricingEffect.ShowLoading -> {
                showLoading()
            }

            is PricingEffect.ShowToastEffect -> {
                ToastUtils.show(this, effect.message)
            }

            is PricingEffect.ExitEffect -> {
                hideLoading()
            }

            is PricingEffect.ShowRecommendations -> {
                // The header is replaced only for a non-empty result; a null or empty result keeps
                // any earlier header and leaves no cards. For example, 3 workers give an
                // EmptyWorkerItem header plus 3 WorkerCardItems.
                if (!effect.workers.isNullOrEmpty()) {
                    emptyView.removeHeader()
                    emptyView.setHeader(EmptyWorkerItem())
                }

                val items = effect.workers?.map {
                    WorkerCardItem(it)
                } ?: emptyList()

                // Cleared before adding, so a repeated result replaces the cards instead of
                // appending to them.
                emptyView.clear()
                emptyView.addAll(items)
            }

            else -> {}
        }
    }

    private fun handlerEffect(effect: InvitationWorkersContract.Effect) {
        when(effect) {
            is InvitationWorkersContract.Effect.ShowLoading -> {
                showLoading()
            }
            is InvitationWorkersContract.Effect.Exit -> {hideLoading()}
            is InvitationWorkersContract.Effect.InviteResult -> {
                // 刷新邀约状态
                updateInvitation(effect.inviteType ?: JobInviteType.NOT_INVITE.value)
            }
            else -> {}
        }
    }

    private fun initInviteState() {
        // Platform-published jobs never show the invite button, and inviteType keeps its
        // NOT_INVITE initial value.
        if (isPlatformPublish) {
            getBinding()?.tvInvite?.setVisibleOrGone(false)

            updateActions(verifyStatus)
        } else {
            inviteType = getString("jobInvite", JobInviteType.NOT_INVITE.value)
            // The value just read is applied as the initial invite state.
            updateInvitation(inviteType)
        }
    }

    private fun loadProfessionNames() {
        // The anonymous subclass keeps the List<String> element type, so Gson knows what to build.
        val tokenType = ProfessionNamesTypeToken().getType()
        // A parse exception or a null result becomes an empty list, so fetchRecommendWorkers
        // always runs. For example, ["a","b"] yields two names.
        val names = try {
            Gson().fromJson<List<String>>(professionNames, tokenType) ?: emptyList()
        } catch (e: Exception) {
            emptyList<String>()
        }
        recruitViewModel.fetchRecommendWorkers(names)
    }

    fun updateInvitation(type: String = JobInviteType.NOT_INVITE.value, isInit: Boolean = false) {
        // isInit set to true forces NOT_INVITE whatever type is passed.
        inviteType = if (isInit) {
            JobInviteType.NOT_INVITE.value
        } else {
            type
        }

        getBinding()?.let {
            // The button is visible in every state except INVITE.
            it.tvInvite.setVisibleOrGone(inviteType != JobInviteType.INVITE.value)

            val title = if (inviteType == JobInviteType.INVITE.value) {
                "一键邀请成功"
            } else {
                it.tvInvite.text = "邀请工人"
                // A full quota gets a grey background as a visual block; the tap itself is refused
                // in the click handler.
                if (inviteType == JobInviteType.QUOTA_FULL.value) {
                    it.tvInvite.setBackgroundResource(R.drawable.bg_33000000_r8)
                } else {
                    it.tvInvite.setBackgroundResource(cn.obbenix.resources.R.drawable.button_primary_theme_color_selector)
                }

                "岗位发布成功"
            }

            val subtitle = if (inviteType == JobInviteType.INVITE.value) {
                "已将你的岗位邀请批量发送给匹配的工人\n请留意接听工人来电"
            } else {
                "快来试试一键邀约，根据岗位要求批量发\n送给匹配的工人"
            }

            it.tvTitle.text = title
            it.tvSubTitle.text = subtitle
        }
    }

    /**
     * The parameter shadows the lazy property, so callers pass either the launch value or true
     * after verification.
     */
    fun updateActions(verifyStatus: Boolean) {
        // The auth tip and its action are visible only while unverified.
        getBinding()?.tvAuthTip?.setVisibleOrGone(!verifyStatus)
        getBinding()?.tvAuth?.setVisibleOrGone(!verifyStatus)
    }

    override fun finish() {
        // Posts finishPlatformPublish on every call to finish, including the one from the close
        // button.
        AppEventBus.get<Boolean>("finishPlatformPublish").post(true)
        super.finish()
    }
}
