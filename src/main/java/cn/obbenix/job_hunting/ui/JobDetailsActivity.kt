/*
 * Shows one job's detail page. It reads the extras pageType, jobId, jobVersion and workerPersonId
 * through getInt/getLong, each defaulting to 0, and hands them to six view models that this
 * activity observes. JobDetailsViewModel state goes to render, which caches flags and ids for the
 * click handlers, sets the bottom buttons and rebuilds the list items. Side effects from the other
 * view models show loading or toasts, open the dialer, or are fed back into JobDetailsViewModel
 * (invite type, collect flag, location), so the page changes only through the next rendered state.
 * Event-bus events and the close and auth flows trigger loadDetail again.
 */
package cn.obbenix.job_hunting.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.contract.InvitationWorkersContract
import cn.obbenix.job_hunting.contract.JobDetailsContract
import cn.obbenix.job_hunting.contract.JobDetailsOperationContract
import cn.obbenix.job_hunting.contract.RequestLocationContract
import cn.obbenix.job_hunting.contract.TellPhoneContract
import cn.obbenix.job_hunting.databinding.ActivityJobDetailsBinding
import cn.obbenix.job_hunting.dialog.ProjectDialog
import cn.obbenix.job_hunting.items.JobAddressItem
import cn.obbenix.job_hunting.items.JobBasicInfoItem
import cn.obbenix.job_hunting.items.JobDetailPostItem
import cn.obbenix.job_hunting.items.JobInfoItem
import cn.obbenix.job_hunting.items.RecruitListItem
import cn.obbenix.job_hunting.items.TeamJobInfoItem
import cn.obbenix.job_hunting.pojo.JobAddressAndProjectInfo
import cn.obbenix.job_hunting.pojo.JobDetailBasicInfo
import cn.obbenix.job_hunting.pojo.JobDetailItem
import cn.obbenix.job_hunting.pojo.JobDetailsButtonState
import cn.obbenix.job_hunting.pojo.JobInfo
import cn.obbenix.job_hunting.pojo.JobInformation
import cn.obbenix.job_hunting.pojo.JobInviteType
import cn.obbenix.job_hunting.pojo.JobUnits
import cn.obbenix.job_hunting.pojo.Recruit
import cn.obbenix.job_hunting.pojo.RecruitPerson
import cn.obbenix.job_hunting.viewmodel.InvitationWorkersViewModel
import cn.obbenix.job_hunting.viewmodel.JobDetailsOperationViewModel
import cn.obbenix.job_hunting.viewmodel.JobDetailsViewModel
import cn.obbenix.job_hunting.viewmodel.MyRecruitViewModel
import cn.obbenix.job_hunting.viewmodel.RequestLocationViewModel
import cn.obbenix.job_hunting.viewmodel.TellPhoneViewModel
import cn.obbenix.services.ServiceLocator
import org.orbitmvi.orbit.viewmodel.observe
import cn.obbenix.ui.dialogs.DialogHelper
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import cn.obbenix.job_hunting.items.CardItem as RecruitItem
import cn.obbenix.job_hunting.items.CardItem as GroupItem
import com.zenletor.core.ext.config
import com.zenletor.core.ext.setVisibleOrGone
import eventbus.AppEventBus
import v2.MyRecruitContract
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import section.EmptyView
import share.SessionRepository
import ext.dp2px
import utils.ToastUtils
import ext.onClick
import config.WxAppConfig

/**
 * 业件详情
 */
class JobDetailsActivity : BaseDbActivity<ActivityJobDetailsBinding>() {
    /**
     * 页面类型
     * */
    private val pageType: Int by lazy { getInt("pageType", 0) }

    /**
     * 业件Id
     * */
    private val jobId: Long by lazy { getLong("jobId", 0) }

    /**
     * 业件版本
     * */
    private val jobVersion: Long by lazy { getLong("jobVersion", 0) }

    /**
     * 工人personId
     * */
    private val workerPersonId: Long by lazy { getLong("workerPersonId", 0) }

    /**
     * 适配器
     * */
    private val adapter: GroupAdapter<GroupieViewHolder> by lazy {
        GroupAdapter()
    }

    /**
     * The only section in the adapter; render replaces its content through update, so the adapter
     * itself never needs clearing.
     */
    private val itemAdapter: EmptyView by lazy {
        EmptyView()
    }

    //业件详情-viewModel
    private val jobDetailsViewModel: JobDetailsViewModel by viewModel<JobDetailsViewModel> {
        // Koin hands these values over by position, so this order must match how the
        // JobDetailsViewModel definition takes them. jobVersion comes last here, unlike the field
        // order. The lazy extras are first read when the view model is first accessed in initView.
        parametersOf(
            pageType,
            jobId,
            workerPersonId,
            jobVersion,
        )
    }

    //操作viewModel
    private val operationViewModel: JobDetailsOperationViewModel by viewModel<JobDetailsOperationViewModel> {
        parametersOf(jobId)
    }

    //电话viewModel
    val tellPhoneViewModel: TellPhoneViewModel by viewModel<TellPhoneViewModel> {
        parametersOf(false)
    }

    //工人邀请
    val invitationWorkersViewModel: InvitationWorkersViewModel by viewModels()

    // 职位发布
    val myRecruitViewModel: MyRecruitViewModel by viewModels()

    // 定位
    val requestLocationViewModel: RequestLocationViewModel by viewModels()

    //分享的服务
    private val shareService: SessionRepository? by lazy {
        // Nullable lookup: when no SessionRepository is registered, shareMiniProgram ends at the
        // safe call and nothing is shared.
        ServiceLocator.getInstance().getService(
            SessionRepository::class.java
        )
    }

    override fun getLayout(): Int = R.layout.activity_job_details

    override fun initView(savedInstanceState: Bundle?) {
        // Observation is tied to this activity's lifecycle. Each ::handlerEffect reference
        // resolves to the overload whose parameter type matches that view model's Effect type.
        jobDetailsViewModel.observe(
            this,
            state = ::render,
            sideEffect = ::handlerEffect
        )
        tellPhoneViewModel.observe(
            this,
            sideEffect = ::handlerEffect
        )
        operationViewModel.observe(
            this,
            sideEffect = ::handlerEffect
        )
        // The recruit view model gets a separately named handler instead of another handlerEffect
        // overload.
        myRecruitViewModel.observe(
            this,
            sideEffect = ::myRecruitHandleEffect
        )
        requestLocationViewModel.observe(
            this,
            sideEffect = ::handlerEffect
        )
        invitationWorkersViewModel.observe(
            this,
            sideEffect = ::handlerEffect
        )

        // The section is added before any load starts, so the first render already updates an
        // attached group.
        adapter.add(itemAdapter)
        bindRefreshEvents()

        binding?.let { layout ->
            layout.tvInvite.onClick {
                // inviteType is set by updateInvitationButton during render. The quota-full branch
                // there only greys the background and leaves isEnabled as it was, so taps can
                // still arrive here; they stop with the error text instead of reaching the view
                // model.
                if (inviteType == JobInviteType.QUOTA_FULL.value) {
                    ToastUtils.show(this@JobDetailsActivity, JobInviteType.QUOTA_FULL.error)
                    return@onClick
                }
                // The outcome comes back as an InviteResult effect, which writes the invite type
                // into the detail view model.
                invitationWorkersViewModel.inviteWorkers(jobId)
            }
            // 返回
            layout.ivBack.onClick {
                finish()
            }
            layout.recyclerView.apply {
                // Each item gets 12dp of horizontal, top and bottom spacing, converted to pixels
                // through dp2px with the application instance.
                config(
                    this@JobDetailsActivity.adapter,
                    itemDecoration = SpaceItemDecoration(
                        horizontal = dp2px(12, BaseApp.instance).toInt(),
                        top = dp2px(12, BaseApp.instance).toInt(),
                        bottom = dp2px(12, BaseApp.instance).toInt(),
                    )
                )
            }
            // 实名认证
            layout.tvAuth.onClick {
                // The auth route gets KEY set to "publishRecruit". When an authSuccess event
                // arrives, the observer in bindRefreshEvents reloads the page without a spinner.
                ServiceLocator.getInstance()
                    .navigate("/login/AuthActivity", this@JobDetailsActivity) { temp ->
                        temp.withString("KEY", "publishRecruit")
                    }
            }
            //转发
            layout.llShare.onClick {
                shareMiniProgram()
            }
            //收藏
            layout.llCollect.onClick {
                // Passes the collect flag cached by the last render. The result returns as a
                // ShowToast effect, which also stores the new flag in the detail view model.
                operationViewModel.toggleCollect(isCollect)
            }
            //联系老板
            layout.tvContact.onClick {
                // The checks run in order: missing real-name auth first, then the age limit, and
                // only then the call. All three values come from the last render and keep their
                // defaults (false, false, 0) until a detail has arrived.
                if (showAuthLayout) {
                    ToastUtils.show(this@JobDetailsActivity, "请先完成实名认证")
                    return@onClick
                }
                if (exceedAgeRequire) {
                    DialogHelper.showDialog(this@JobDetailsActivity) {}
                    return@onClick
                }
                tellPhoneViewModel.callPhone(
                    personId
                )
            }
            //修改
            layout.tvUpdate.onClick {
                // The edit screen receives the recruitId from the last render. An
                // updateRecruitInfo event reloads this page afterwards.
                ServiceLocator.getInstance().navigate(
                    "/job_hunting/recruitInfo",
                    this@JobDetailsActivity
                ) { postcard ->
                    postcard.withLong("recruitId", recruitId)
                }
            }
            //关闭
            layout.tvClose.onClick {
                // closeJob runs only on confirm. Its CloseJobSuccess effect posts closeJobSuccess,
                // which this activity also observes to reload itself.
                DialogHelper.showDialog(this@JobDetailsActivity) {
                    onConfirm {
                        myRecruitViewModel.closeJob(jobId)
                    }
                }
            }
        }

        // The first load shows a spinner. The location request follows, and a LocationLoaded
        // effect later passes lat/lng into the detail view model, whose state supplies
        // currLng/currLat to buildItems.
        setLoading()
        // 请求定位
        requestLocationViewModel.requestLocation(this, true)
    }

    private fun handlerEffect(effect: InvitationWorkersContract.Effect) {
        when (effect) {
            is InvitationWorkersContract.Effect.ShowLoading -> {
                this.showLoading()
            }
            is InvitationWorkersContract.Effect.Exit -> {
                hideLoading()
            }
            is InvitationWorkersContract.Effect.InviteResult -> {
                // A null invite type counts as INVITE. The button is not touched here; it changes
                // when render runs applyButtonState with the updated state.
                var tempInviteType: String = effect.inviteType ?: JobInviteType.INVITE.value
                //设置状态
                jobDetailsViewModel.updateInviteType(tempInviteType)
            }
        }
    }

    /**
     * 处理详情页面
     * */
    private fun handlerEffect(effect: JobDetailsContract.Effect) {
        when (effect) {
            is JobDetailsContract.Effect.ShowLoading -> showLoading()
            is JobDetailsContract.Effect.ShowMessage -> {
                ToastUtils.show(this, effect.message)
            }
            is JobDetailsContract.Effect.Finish -> {
                hideLoading()
            }
        }
    }

    /**
     * 操作效果
     * */
    private fun handlerEffect(effect: JobDetailsOperationContract.Effect) {
        when (effect) {
            is JobDetailsOperationContract.Effect.ShowMessage -> {
                ToastUtils.show(this, effect.message)
            }
            is JobDetailsOperationContract.Effect.ShowToast -> {
                // Builds a centred toast whose whole view is a white-on-black padded TextView
                // (20dp sides, 10dp top and bottom) in place of the default layout.
                val toast = Toast(this).apply {
                    setGravity(Gravity.CENTER, 0, 0)
                    val textView = TextView(this@JobDetailsActivity)
                    textView.apply {
                        text = effect.text
                        setTextColor(Color.WHITE)
                        setBackgroundResource(R.drawable.job_toast_shape_black_r10)
                        setPadding(
                            dp2px(20, BaseApp.instance).toInt(),
                            dp2px(10, BaseApp.instance).toInt(),
                            dp2px(20, BaseApp.instance).toInt(),
                            dp2px(10, BaseApp.instance).toInt(),
                        )
                    }
                    view = textView
                }
                // The toast is handed to WindowShowInjector before it is shown.
                WindowShowInjector.toastShow(toast)
                toast.show()
                //切换收藏状态
                jobDetailsViewModel.updateCollect(effect.collect)
            }
        }
    }


    /**
     *  定位 效果
     */
    private fun handlerEffect(effect: RequestLocationContract.Effect) {
        // Only LocationLoaded is handled. Any other location effect leaves the detail state's
        // coordinates as they were, possibly null.
        when (effect) {
            is RequestLocationContract.Effect.LocationLoaded -> {
                jobDetailsViewModel.updateLocation(
                    effect.location.lat,
                    effect.location.lng
                )
            }
            else -> {}
        }
    }

    /**
     * 确认电话效果
     * */
    private fun handlerEffect(effect: TellPhoneContract.Effect) {
        when (effect) {
            is TellPhoneContract.Effect.Loading -> showLoading()
            is TellPhoneContract.Effect.Toast -> {
                ToastUtils.show(this, effect.msg)
            }
            is TellPhoneContract.Effect.HideLoading -> {
                hideLoading()
            }
            is TellPhoneContract.Effect.CallPhone -> {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; the user places the call.
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel: ${effect.phone}")
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
            }
        }
    }


    /**
     * 我的职位发布效果
     * */
    private fun myRecruitHandleEffect(effect: MyRecruitContract.Effect) {
        when (effect) {
            is MyRecruitContract.Effect.ShowAction -> showLoading()
            is MyRecruitContract.Effect.ShowToast -> {
                ToastUtils.show(this, effect.message)
            }
            is MyRecruitContract.Effect.Exit -> {
                hideLoading()
            }
            is MyRecruitContract.Effect.CloseJobSuccess -> {
                // Broadcasts the close on the bus. The observer registered in bindRefreshEvents
                // reloads this page, and any other observers of the key also react.
                AppEventBus.get<Any?>("closeJobSuccess")
                    .post(true)
            }
        }
    }

    /**
     * Every observer is bound to this activity's lifecycle. refreshBargain reloads with a spinner
     * and the other refresh events reload quietly. authMergeSuccess instead logs out through
     * WxAppConfig when that service is registered.
     */
    private fun bindRefreshEvents() {
        AppEventBus.get<Any?>("refreshBargain")
            .observe(this) {
                // 刷新
                setLoading()
            }
        AppEventBus.get<Any?>("authMergeSuccess")
            .observe(this) {
                // 认证合并成功
                ServiceLocator.getInstance().getService(WxAppConfig::class.java)?.logout(this, true)
            }

        AppEventBus.get<Any?>("authSuccess")
            .observe(this) {
                // 实名认证成功 - 刷新
                setLoading(false)
            }
        AppEventBus.get<Boolean>("updateRecruitInfo")
            .observe(this) {
                //更新发布信息
                setLoading(false)
            }
        AppEventBus.get<Any?>("closeJobSuccess")
            .observe(this) {
                setLoading(false)
            }
    }

    /**
     * Public entry point for reloading. The default shows the loading spinner; the event-driven
     * reloads pass false.
     */
    fun setLoading(showLoading: Boolean = true) {
        jobDetailsViewModel.loadDetail(showLoading)
    }

    /**
     * A null jobDetail leaves the page and all cached fields untouched. Null flags become false,
     * null ids become 0, and null items become an empty list, so the section is cleared.
     */
    private fun render(state: JobDetailsContract.State) {
        state.jobDetail?.let { bean ->
            exceedAgeRequire = bean.exceedAgeRequire ?: false
            isCollect = bean.isCollect ?: false
            personId = bean.personId ?: 0L
            recruitId = bean.recruitId ?: 0L
            // Gets the raw nullable isCollect; updateCollectIcon treats anything but true as not
            // collected.
            applyButtonState(bean.buttonState, bean.isCollect)
            // 分享
            shareTitle = bean.shareTitle ?: ""

            //构建items 并显示
            val list = buildItems(bean.items ?: emptyList(), state.currLng, state.currLat)
            itemAdapter.update(list)
        }
    }

    /**
     * Cached copies of the last rendered detail, read by the click handlers and the share map.
     */
    private var isCollect: Boolean = false
    private var personId: Long = 0L
    private var recruitId: Long = 0L
    private var showAuthLayout: Boolean = false
    private var exceedAgeRequire: Boolean = false
    private var shareTitle: String = ""

    //建设items
    private fun buildItems(
        items: List<JobDetailItem<Any>>,
        currLng: Double?,
        currLat: Double?
    ): List<RecruitItem> {
        val groups = mutableListOf<RecruitItem>()
        // Maps itemType to a view item: 1 = job info (team or single), 2 = post info, 3 = basic
        // info, 4 = address, 5 = recruit list. An unknown type, or data that fails the as? cast,
        // yields null and is dropped. For example, type 2 carrying a JobInformation becomes a
        // JobDetailPostItem, while type 2 carrying anything else is skipped. Because of type
        // erasure the casts to JobInfo<RecruitPerson> and List<Recruit> check only JobInfo and
        // List, not the element types.
        items.forEach { jobDetailItem ->
            val item: GroupItem? = when (jobDetailItem.itemType) {
                1 -> {
                    //单个或者团队业件
                    (jobDetailItem.data as? JobInfo<RecruitPerson>)?.let { data ->
                        // 判断是否是团队发布
                        val isTeam = data.data?.isTeam ?: false
                        if (isTeam) {
                            TeamJobInfoItem(-1, data, isLeaderView = true)
                        } else {
                            JobInfoItem(data)
                        }
                    }
                }
                2 -> {
                    //发布信息
                    (jobDetailItem.data as? JobInformation)?.let { data ->
                        JobDetailPostItem(data)
                    }
                }
                3 -> {
                    //基本信息
                    (jobDetailItem.data as? JobDetailBasicInfo)?.let { data ->
                        JobBasicInfoItem(
                            data,
                            workerPersonId,
                            supportFragmentManager,
                            currLng,
                            currLat
                        )
                    }
                }
                4 -> {
                    //地址信息
                    (jobDetailItem.data as? JobAddressAndProjectInfo)?.let { data ->
                        JobAddressItem(data, supportFragmentManager,
                            onUnitsClick = { jobUnits: List<JobUnits>? ->
                                ProjectDialog(jobUnits ?: emptyList()).show(supportFragmentManager, "")
                            })
                    }
                }
                5 -> {
                    (jobDetailItem.data as? List<Recruit>)?.let {
                        RecruitListItem(it)
                    }
                }
                else -> null
            }
            // Kept items stay in the same order as the incoming list.
            if (item != null) {
                groups.add(item)
            }
        }
        return groups
    }

    /**
     * Stays NOT_INVITE until a render with a non-null button state calls updateInvitationButton.
     */
    private var inviteType = JobInviteType.NOT_INVITE.value

    /**
     * 更新按钮
     * */
    private fun applyButtonState(buttonState: JobDetailsButtonState?, isCollect: Boolean?) {
        // With no button state, visibilities, showAuthLayout and inviteType all keep their
        // previous values.
        if (buttonState == null) {
            return
        }
        binding?.let { layout ->
            layout.tvClose.setVisibleOrGone(buttonState.showCloseButton)//关闭招工
            layout.tvContact.setVisibleOrGone(buttonState.showContactBossButton)//联系老板
            layout.tvUpdate.setVisibleOrGone(buttonState.showUpdateButton)//修改
            layout.llCollect.setVisibleOrGone(buttonState.showCollectButton)//收藏
            layout.llShare.setVisibleOrGone(buttonState.showShareButton)//分享
            // Cached so the contact button can refuse calls while real-name auth is still
            // required.
            showAuthLayout = buttonState.showAuthLayout
            layout.tvAuth.visibility = if (showAuthLayout) View.VISIBLE else View.GONE

            //更新收藏icon
            if (buttonState.showCollectButton) {
                updateCollectIcon(isCollect)
            }
            //底部显示
            layout.llBottom.setVisibleOrGone(buttonState.showView())
            //邀请工人
            updateInvitationButton(
                buttonState.showInvitationButton,
                buttonState.jobInvite ?: JobInviteType.NOT_INVITE.value
            )
        }
    }

    /**
     * 更新收藏icon
     * */
    private fun updateCollectIcon(collect: Boolean?) {
        binding?.let { layout ->
            layout.ivCollect?.apply {
                if (collect == true) {
                    setImageResource(R.drawable.job_collection_icon_select)
                } else {
                    setImageResource(R.drawable.job_collection_icon)
                }
            }
        }
    }

    /**
     * 按钮
     * */
    private fun updateInvitationButton(showInvitationButton: Boolean, jobInvite: String) {
        inviteType = jobInvite
        binding?.let { layout ->
            layout.tvInvite.setVisibleOrGone(showInvitationButton)
            // Three cases. INVITE disables the button with its "已邀请工人" text. QUOTA_FULL greys the
            // background and relies on the click guard. Anything else re-enables the button and
            // restores the theme background, which undoes an earlier disabled or greyed render.
            if (jobInvite == JobInviteType.INVITE.value) {
                //已邀请
                layout.tvInvite.apply {
                    isEnabled = false
                    text = "已邀请工人"
                }
            } else if (jobInvite == JobInviteType.QUOTA_FULL.value) {
                //名额已满，邀请工人按钮置灰
                layout.tvInvite.apply {
                    setBackgroundResource(R.drawable.bg_33000000_r8)
                    text = "邀请工人"
                }
            } else {
                //可邀请
                layout.tvInvite.apply {
                    text = "邀请工人"
                    isEnabled = true
                    setBackgroundResource(cn.obbenix.resources.R.drawable.button_primary_theme_color_selector)
                }
            }

        }
    }

    /**
     * 分享
     * */
    private fun shareMiniProgram() {
        // Key/value map passed to SessionRepository.share. The path carries the job id; for jobId
        // 42 it becomes "/packages/jobSubPackage/detail?jobId=42". The title is the shareTitle
        // from the last render.
        val map = mutableMapOf<String, Any>().apply {
            put("type", 1)
            put("webpageUrl", "")
            put("title", shareTitle)
            put("desc", "")
            put("path", "/packages/jobSubPackage/detail?jobId=${jobId}")
            put("userName", "YOUR_MINI_PROGRAM_ID")
            put("from", "job")
        }
        shareService?.share(
            supportFragmentManager,
            map
        )
    }

}
