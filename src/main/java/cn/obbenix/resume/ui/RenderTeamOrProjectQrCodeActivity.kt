/*
 * Shows a team or project invitation and lets the user apply to join it, or agree to or refuse it.
 * The invitation comes either from a scanned QR code (type 1 or 2) or from a direct invite (type
 * 3). initView reads the type, sets up the bottom buttons and asks InviteDetailViewModel to load
 * the matching detail. The view model then sends each state to render and each one-off effect to
 * handlerEffect. render fills the header text, puts a ResumeUIProvider fragment into the fragment
 * container, and stores the teamId, professions and jobId that joinTeam later passes to applyJoin.
 */
package cn.obbenix.resume.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.resume.R
import cn.obbenix.resume.contract.InviteDetailContract.InviteDetailEffect
import cn.obbenix.resume.contract.InviteDetailContract.InviteDetailState
import cn.obbenix.resume.databinding.ResumeActivityRenderTeamOrProjectQrCodeBinding
import cn.obbenix.resume.ui.dialog.JoinTeamFailDialog
import cn.obbenix.resume.viewmodel.InviteDetailViewModel
import cn.obbenix.resume_services.ResumeUIProvider
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.dialogs.CommDialog
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.user_services.pojo.ProfessionsV2
import cn.obbenix.user_services.services.UserManagerService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.router.Navigator
import com.zenletor.core.ext.throttleClicks
import json.GsonHolder
import org.orbitmvi.orbit.viewmodel.observe
import utils.ToastUtils

class RenderTeamOrProjectQrCodeActivity : BaseDbActivity<ResumeActivityRenderTeamOrProjectQrCodeBinding>() {

    override fun getLayout(): Int {
        return R.layout.resume_activity_render_team_or_project_qr_code
    }

    // 服务实例
    private val userManagerService: UserManagerService? by lazy {
        // Resolved on first access; it can be null, and fillRouteParams then falls back to team id
        // 0.
        ServiceLocator.getInstance().getService(UserManagerService::class.java)
    }

    // 基础数据
    private var teamId = 0L
    /**
     * Set from the intent in initView: 1 is a team QR code, 2 a project QR code, 3 a direct
     * invite; any other value leaves the title blank and loads nothing.
     */
    private var type = 0

    // 邀请参数与状态
    private val qrcodeId: Long by lazy { intent.getLongExtra("qrcodeId", 0) }
    /**
     * Both ids default to 0 when the extra is absent; qrcodeId is used for types 1 and 2, inviteId
     * for type 3 and for handleInvite.
     */
    private val inviteId: Long by lazy { intent.getLongExtra("inviteId", 0) }
    /**
     * Refilled on each QR-code state by handleQrCodeInfo and passed to applyJoin; nothing else
     * fills it, so it stays empty for type 3.
     */
    private val professions = mutableListOf<ProfessionsV2>()
    private val viewModel by viewModels<InviteDetailViewModel>()

    private val resumeUIProvider: ResumeUIProvider? by lazy {
        ServiceLocator.getInstance().getService(ResumeUIProvider::class.java)
    }

    /**
     * 初始化组件
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Routes every state to render and every side effect to handlerEffect for this activity's
        // lifecycle.
        viewModel.observe(this, state = ::render, sideEffect = ::handlerEffect)
        type = intent.getIntExtra("type", 0)
        getBinding()?.apply {
            // Default title: type 1 keeps it, type 2 replaces it, and an unknown type clears it to
            // an empty string.
            var toolbarTitle = "班组邀请"
            when (type) {
                1, 2 -> {
                    loadInviteDetail(qrcodeId)
                    toolbarTitle = if (type == 1) "班组邀请" else "项目邀请"
                    getBinding()?.joinBt?.text = if (type == 1) {
                        "申请加入班组"
                    } else {
                        "申请加入项目"
                    }
                    // Read later by showJoinConfirmDialog, so the wording of the join dialog
                    // follows the type chosen here.
                    confirmMessage =
                        if (type == 1) {
                            "是否确定加入该班组？"
                        } else {
                            "是否确定加入该项目？"
                        }
                    // Types 1 and 2 hide llContainer and show container; type 3 swaps them, and
                    // handleInviteInfo later shows llContainer only while inviteState is 1.
                    llContainer.isVisible = false
                    container.isVisible = true
                }

                3 -> {
                    loadInviteDetail(inviteId)
                    llContainer.isVisible = true
                    container.isVisible = false
                }

                else -> toolbarTitle = ""
            }

            titleBar.setTitleText(toolbarTitle)
            // Each button only opens a confirm dialog; the view model call is made from that
            // dialog's positive button.
            joinBt.throttleClicks {
                onJoinClick(it)
            }
            refuse.throttleClicks {
                onRefuseClick(it)
            }

            agree.throttleClicks {
                onAgreeClick(it)
            }
        }
    }

    /**
     * 根据类型加载邀请详情
     */
    private fun loadInviteDetail(id: Long) {
        // Reads the type field, so type must already be set, as initView does before calling this.
        // Type 3 loads invite details, while types 1 and 2 load QR-code details.
        if (type == 3) {
            viewModel.getInviteDetail(id)
        } else {
            viewModel.getQrCodeDetail(id)
        }
    }

    /**
     * 处理效果事件
     */
    fun handlerEffect(effect: InviteDetailEffect) {
        when (effect) {
            is InviteDetailEffect.ShowLoading -> {
                showLoading()
            }

            is InviteDetailEffect.HideLoading -> {
                hideLoading()
            }

            is InviteDetailEffect.ShowToast -> {
                ToastUtils.show(this, effect.message)
            }

            is InviteDetailEffect.ShowErrorDialog -> {
                showCommDialog {
                    showOperationDeniedDialog(effect, this)
                }
            }

            is InviteDetailEffect.OperationDone -> {
                finish()
                // After closing, posts 1 under the "InvertWorkerSuccess" key so that LiveEventBus
                // observers elsewhere can react.
                LiveEventBus.get<Int>("InvertWorkerSuccess").post(1)
            }

            is InviteDetailEffect.JoinFail -> {
                // Adds the failure dialog as a fragment tagged with its class name, with the
                // failure bean passed under "bean".
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        JoinTeamFailDialog().apply {
                            arguments = bundleOf(
                                "bean" to effect.bean
                            )
                        },
                        JoinTeamFailDialog::class.java.simpleName
                    )
                    .commit()
            }

            is InviteDetailEffect.JoinSuccess -> {
                ToastUtils.show(this, "加入成功")
                finish()
            }

            is InviteDetailEffect.Dismiss -> {
                finish()
                getBinding()?.llBottom?.isVisible = false
                getBinding()?.contentLayout?.isVisible = false
            }

            is InviteDetailEffect.OperationDenied -> {
                // Code 6 gets a message-only dialog. Codes 3, 4 and 7 get a positive button
                // labelled with a navigation action, and any other code gets an empty label whose
                // click does nothing in handleErrorAction.
                if (effect.code == 6) {
                    showCommDialog {
                        showOperationDeniedTextDialog(effect, this)
                    }
                } else {
                    val text = when (effect.code) {
                        3 -> "查看我的施工"
                        4 -> "查看我的班组"
                        7 -> "查看"
                        else -> ""
                    }
                    showCommDialog {
                        showCancelableErrorDialog(effect, text, this)
                    }
                }
            }
        }
    }

    /**
     * 可取消的错误对话框，确认后跳转到对应页面
     */
    private fun showCancelableErrorDialog(
        effect: InviteDetailEffect.OperationDenied,
        text: String,
        it: CommDialog
    ) {
        it.title("无法操作")
        it.negativeButton("取消")
        it.setCloseVisibility(View.GONE)
        it.content(effect.message)
        it.positiveButton(text) {
            handleErrorAction(effect)
        }
    }

    /**
     * 根据错误码跳转
     */
    private fun handleErrorAction(effect: InviteDetailEffect.OperationDenied) {
        // Code 3 routes to the construction worker page through RouteDispatcher; codes 4 and 7
        // both open team management.
        when {
            effect.code == 3 -> {
                RouteDispatcher.getInstance()
                    .route(
                        this@RenderTeamOrProjectQrCodeActivity,
                        "__UNI__00748D0#pages/construction/worker/index"
                    )

            }

            effect.code == 4 || effect.code == 7 -> launchTeamManagement()
        }
    }

    /**
     * 仅提示的错误对话框
     */
    private fun showOperationDeniedTextDialog(
        effect: InviteDetailEffect.OperationDenied,
        it: CommDialog
    ) {
        it.title("无法操作")
        it.setCloseVisibility(View.GONE)
        it.content(effect.message)
        it.positiveButton("我知道了") {
            dismissInfoDialog(it)
        }
    }

    /**
     * 错误提示对话框
     */
    private fun showOperationDeniedDialog(
        effect: InviteDetailEffect.ShowErrorDialog,
        dialog: CommDialog
    ) {
        dialog.title("无法操作")
        dialog.setCloseVisibility(View.GONE)
        dialog.content(effect.message)
        // Unlike the other dialogs, this one cannot be closed by tapping outside, so the user must
        // press the button.
        dialog.setCanceledOnTouchOutside(false)
        dialog.positiveButton("我知道了") {
            dismissDialog(dialog)
        }
        dialog.negativeButton(null) {
            emptyAction()
        }
    }

    /**
     * 空操作
     */
    private fun emptyAction() = Unit

    /**
     * 关闭对话框
     */
    private fun dismissDialog(dialog: CommDialog) {
        dialog.dismiss()
    }

    /**
     * 关闭信息对话框
     */
    private fun dismissInfoDialog(dialog: CommDialog) {
        dialog.dismiss()
    }

    /**
     * 启动班组管理
     */
    private fun launchTeamManagement() {
        ServiceLocator.getInstance()
            .navigate("/team/workspace/team/manager", this) {
                fillRouteParams(it)
            }
    }

    /**
     * 填充路由参数
     */
    private fun fillRouteParams(navigator: Navigator) {
        // Uses the logged-in user's team id from UserManagerService, or 0 if the service or its
        // value is missing, not this screen's teamId field; type is fixed at 1L.
        navigator.withLong("teamId", userManagerService?.teamId() ?: 0L)
        navigator.withLong("type", 1L)
    }

    /**
     * 拒绝按钮点击回调
     */
    fun onRefuseClick(ignore: View) {
        showCommDialog { showRefuseConfirmDialog(this) }
    }

    /**
     * 显示拒绝确认对话框
     */
    private fun showRefuseConfirmDialog(dialog: CommDialog) {
        dialog.content("请确认是否拒绝加入此班组？")
        dialog.negativeButton("取消") { cancelRefuse() }
        dialog.positiveButton("拒绝") { refuseInvite() }
    }

    /**
     * 取消拒绝
     */
    private fun cancelRefuse() = Unit

    /**
     * 执行拒绝操作
     */
    private fun refuseInvite() {
        // The second argument 2 means refusal and 1 in agreeInvite means acceptance; both send
        // inviteId, the id that was loaded for type 3.
        viewModel.handleInvite(inviteId, 2)
    }

    /**
     * 同意按钮点击回调
     */
    fun onAgreeClick(ignore: View) {
        showCommDialog { showAgreeConfirmDialog(this) }
    }

    /**
     * 显示同意确认对话框
     */
    private fun showAgreeConfirmDialog(dialog: CommDialog) {
        dialog.content("请确认是否同意加入此班组？")
        dialog.negativeButton("取消") { cancelAgree() }
        dialog.positiveButton("同意") { agreeInvite() }
    }

    /**
     * 取消同意
     */
    private fun cancelAgree() = Unit

    /**
     * 执行同意操作
     */
    private fun agreeInvite() {
        viewModel.handleInvite(inviteId, 1)
    }

    /**
     * 渲染状态
     */
    fun render(state: InviteDetailState) {
        // Both handlers run on every state, and each does nothing when its part of the state
        // (inviteDetail or qrCode) is null. As a result, only the loaded kind of detail updates
        // the screen.
        handleInviteInfo(state)
        handleQrCodeInfo(state)
    }

    /**
     * 处理邀请信息
     */
    private fun handleInviteInfo(state: InviteDetailState) {
        state.inviteDetail?.let { inviteInfo ->
            getBinding()?.apply {
                tvBelonging.text =
                    "班组长：${inviteInfo.teamOwnerName}；经营范围：${inviteInfo.teamCategory}"
                tvTeamName.text = "班组"
                llContainer.isVisible = inviteInfo.inviteState == 1
            }

            // The professions list is turned into a JSON string through GsonHolder's List adapter;
            // the result is null when the provider or the list is missing.
            val professionStr = resumeUIProvider?.let {
                inviteInfo.professions?.let { professions ->
                    GsonHolder.getInstance().adapter(List::class.java).lenient()
                        .toJson(professions)
                }
            }

            // The fourth argument is true here but false in handleQrCodeInfo. teamId is the
            // field's current value, which stays 0 on type 3 screens because only handleQrCodeInfo
            // assigns it.
            resumeUIProvider?.createFragment(
                this@RenderTeamOrProjectQrCodeActivity,
                false,
                professionStr,
                true,
                teamId = teamId,
                type = type
            )?.let { fragment ->
                supportFragmentManager.beginTransaction().let { transaction ->
                    transaction.replace(R.id.fragment_container, fragment)
                    // Using replace means each new state swaps the fragment in the container
                    // instead of stacking another one.
                    transaction.commit()
                }
            }
        }
    }

    /**
     * 处理二维码信息
     */
    private fun handleQrCodeInfo(state: InviteDetailState) {
        // Stores jobId, professions and teamId from the QR code for the later applyJoin call, then
        // builds the fragment with the card background.
        state.qrCode?.let { qrCodeInfo ->
            jobId = qrCodeInfo.jobId
            getBinding()?.apply {
                tvBelonging.text = "班组长：${qrCodeInfo.teamInfo?.teamLeaderName}；经营范围：${qrCodeInfo.teamInfo?.teamCategoryStr}"
                tvTeamName.text = if (qrCodeInfo.type == 1) "班组" else qrCodeInfo.workspaceName.toString()
            }

            professions.clear()
            professions.addAll(qrCodeInfo.professions ?: mutableListOf())
            // Team codes (type 1) take teamId and other types take projectTeamId, with a missing
            // id becoming 0; for example, type 2 with projectTeamId 55 gives teamId 55.
            teamId = if (qrCodeInfo.type == 1) {
                qrCodeInfo.teamId ?: 0L
            } else {
                qrCodeInfo.projectTeamId ?: 0L
            }

            // The shown code sets isEnabled on the join button only here, once QR details have
            // arrived.
            getBinding()?.joinBt?.isEnabled = true

            resumeUIProvider?.let { provider ->
                provider.createFragment(
                    this@RenderTeamOrProjectQrCodeActivity,
                    false,
                    GsonHolder.getInstance().adapter(List::class.java).lenient()
                        .toJson(qrCodeInfo.professions),
                    false,
                    teamId = teamId,
                    type = qrCodeInfo.type,
                    background = cn.obbenix.resources.R.drawable.bg_ffffff_line_8
                )
            }?.let { fragment ->
                supportFragmentManager.beginTransaction().let { transaction ->
                    transaction.replace(R.id.fragment_container, fragment)
                    transaction.commit()
                }
            }
        }
    }

    /**
     * Null until a QR-code state arrives, then passed unchanged to applyJoin.
     */
    private var jobId: Long? = null
    /**
     * 加入按钮点击回调
     */
    fun onJoinClick(ignore: View) {
        showCommDialog { showJoinConfirmDialog(this) }
    }

    /**
     * Empty until initView sets it for types 1 and 2.
     */
    private var confirmMessage = ""

    /**
     * 显示加入确认对话框
     */
    private fun showJoinConfirmDialog(dialog: CommDialog) {
        dialog.content(confirmMessage)
        dialog.positiveButton("加入") { joinTeam() }
    }

    /**
     * 执行加入操作
     */
    private fun joinTeam() {
        // Sends the teamId, type, professions and jobId captured by initView and handleQrCodeInfo;
        // before a QR state arrives these are 0, an empty list and null.
        viewModel.applyJoin(teamId, type, professions, jobId)
    }
}
