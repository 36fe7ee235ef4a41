/*
 * Shows a worker's card as a list driven by WorkerCardViewModelV3. Each state it emits is rendered
 * into one EmptyView section inside a Groupie adapter, and the same state decides which bottom
 * buttons are visible. Its effects drive the loading indicator and the hunt-status result.
 * TellPhoneViewModel handles calling the contact, and VideoOperationViewModel picks a video when
 * the event bus asks for one. render caches userName and personId from the latest state. The call,
 * share and send-jobs click handlers read those cached values, so they hold real data only after a
 * state with a wrapper has arrived.
 */
package cn.obbenix.job_hunting.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.contract.TellPhoneContract
import cn.obbenix.job_hunting.contract.WorkerCardContractV3
import cn.obbenix.job_hunting.databinding.ActivityWorkerCardBinding
import cn.obbenix.job_hunting.dialog.JobStateDialog
import cn.obbenix.job_hunting.dialog.SendingJobsDialog
import cn.obbenix.job_hunting.viewmodel.TellPhoneViewModel
import cn.obbenix.job_hunting.viewmodel.VideoOperationViewModel
import cn.obbenix.job_hunting.viewmodel.WorkerCardViewModelV3
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.services.flowex.FlowBinder
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import eventbus.AppEventBus as EventBus
import ext.dp2px
import ext.onClick
import com.zenletor.core.ext.config
import com.zenletor.core.ext.setVisibleOrGone
import section.EmptyView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import cn.obbenix.user_services.services.UserManagerService as PendingService
import share.SessionRepository
import utils.ToastUtils
import config.WxAppConfig

class WorkerCardActivity : BaseDbActivity<ActivityWorkerCardBinding>() {
    override fun getLayout(): Int = R.layout.activity_worker_card
    private val adapter by lazy {
        GroupAdapter<GroupieViewHolder>()
    }

    /**
     * The only section in the adapter. It is added once in initView, and every later state
     * replaces its items instead of changing the adapter.
     */
    private val cardRepository by lazy { EmptyView() }
    private val shareService by lazy {
        ServiceLocator.getInstance().getService(SessionRepository::class.java)
    }
    internal val accountService by lazy {
        ServiceLocator.getInstance().getService(PendingService::class.java)
    }
    private val tellPhoneViewModel by viewModel<TellPhoneViewModel> {
        parametersOf(false)
    }

    /**
     * Read lazily with a default of 0L. Its first use is when workerCardViewModel is created,
     * which hands it to the view model together with from.
     */
    private val huntCardId by lazy {
        getLong("huntCardId", 0L)
    }

    private val from by lazy {
        getString("from", "")
    }

    /**
     * Both are filled by render from state.wrapper. Until then they stay "" and 0L, so a call or
     * send-jobs click before the first wrapper passes personId 0.
     */
    private var userName = ""
    private var personId = 0L

    val workerCardViewModel: WorkerCardViewModelV3 by viewModel {
        parametersOf(huntCardId, from)
    }

    private val videoViewModel: VideoOperationViewModel by viewModel {
        // The view model receives the activity and its fragment manager.
        parametersOf(this, supportFragmentManager)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // All three view models are bound before setLoading runs at the end of initView, so render
        // and the effect handlers are already attached when loading starts.
        workerCardViewModel.bind(this, ::render, ::effect)
        FlowBinder.bind(tellPhoneViewModel, this, ::handlerEffect)
        FlowBinder.bind(videoViewModel, this) {}

        adapter.add(cardRepository)
        binding?.run {
            // Adds 12dp of spacing both vertically and horizontally between list items. The dp
            // value is converted with the application instance.
            recyclerView.config(
                adapter,
                itemDecoration = SpaceItemDecoration(
                    vertical = dp2px(12, BaseApp.instance).toInt(),
                    horizontal = dp2px(12, BaseApp.instance).toInt()
                )
            )
        }
        observeEvents()
        bindClickListeners()
        workerCardViewModel.setLoading()
    }

    /**
     * 处理 TellPhoneViewModel 发出的一次性事件（Effect）
     */
    private fun handlerEffect(effect: TellPhoneContract.Effect) {
        when (effect) {
            is TellPhoneContract.Effect.Loading -> showLoading()

            is TellPhoneContract.Effect.Toast -> {
                ToastUtils.show(this, effect.msg)
            }

            is TellPhoneContract.Effect.HideLoading -> hideLoading()

            is TellPhoneContract.Effect.CallPhone -> {
                // 点击电话的逻辑
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel: ${effect.phone}"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    private fun observeEvents() {
        // The refreshWorkerCardData and authSuccess events both reload the card through
        // setLoading(false), which is a different call from the default setLoading() made in
        // initView.
        EventBus.get<Any>(
            "refreshWorkerCardData"
        ).observe(this) {
            workerCardViewModel.setLoading(false)
        }

        EventBus.get<Any>(
            "jobInviteSuccess"
        ).observe(this) {
            ToastUtils.show(this, "发送成功")
        }

        EventBus.get<Boolean>(
            "authSuccess"
        ).observe(this) {
            workerCardViewModel.setLoading(false)
        }

        EventBus.get<Boolean>(
            "showEditWorkInfoDialog"
        ).observe(this) {
            showUnableSwitchDialog()
        }

        EventBus.get<String>(
            "showJobStateDialog"
        ).observe(this) {
            switchHuntStatus(it!!)
        }

        // The Boolean payload is ignored. Any post starts the video picker.
        EventBus.get<Boolean>("showSelectVideoDialog").observe(this) {
            videoViewModel.pickVideo()
        }

        EventBus.get<Boolean>(
            "authMergeSuccess"
        ).observe(this) {
            // If WxAppConfig is not registered with the ServiceLocator, the safe call skips logout
            // and nothing happens.
            ServiceLocator.getInstance().getService(WxAppConfig::class.java)?.logout(this, true)
        }
    }

    fun effect(effect: WorkerCardContractV3.Effect) {
        when (effect) {
            is WorkerCardContractV3.Effect.Loading -> showLoading()
            is WorkerCardContractV3.Effect.Dismiss -> hideLoading()
            is WorkerCardContractV3.Effect.HuntStatusResult -> {
                // Code 43020104 shows the same "cannot switch" dialog that the
                // showEditWorkInfoDialog event shows. Any other code is treated as a successful
                // switch: it toasts the new status name and reloads the card.
                when (effect.code) {
                    43020104 -> {
                        showUnableSwitchDialog()
                    }

                    else -> {
                        ToastUtils.show(this, "已切换到${effect.huntStatusName}")
                        workerCardViewModel.setLoading(false)
                    }
                }
            }
        }
    }

    private fun callPhone() {
        // 点击电话的逻辑
        tellPhoneViewModel.callPhone(personId)
    }

    private fun bindClickListeners() {
        binding?.run {
            jobContactPerson.onClick {
                callPhone()
            }

            editMyCard.onClick {
                ServiceLocator.getInstance().open("/job/WorkerCardActivity", this@WorkerCardActivity)
            }

            jobShardImage.onClick {
                // The shared link's path carries huntCardId and pageType=worker. The title is
                // built from the userName cached by render. If shareService is null, the share is
                // skipped.
                val shareParams = mutableMapOf<String, Any>()
                shareParams["type"] = 1
                shareParams["webpageUrl"] = ""
                shareParams["title"] = "${userName}的名片"
                shareParams["desc"] = ""
                shareParams["path"] = "/packages/mySubPackage/mycard?huntCardId=$huntCardId&pageType=worker"
                shareParams["userName"] = "<WECHAT_MINI_PROGRAM_ID>"
                shareParams["from"] = "worker"
                shareService?.share(supportFragmentManager, shareParams)
            }

            jobSend.onClick {
                SendingJobsDialog(
                    personId = personId
                )
                    .show(supportFragmentManager, "SendingJobsDialog")
            }

            jobCollectionImage.onClick {
                workerCardViewModel.loadCardDetail()
            }
        }
    }

    fun render(state: WorkerCardContractV3.State) {
        // Each state replaces the section's content. The section is cleared first and then given
        // state.items, so items from an earlier state are not kept.
        cardRepository.clear()
        cardRepository.update(state.items)

        binding?.run {
            // 更新 UI 状态
            state.wrapper?.let {
                userName = it.userName
                personId = it.personId
                clBottom.setVisibleOrGone(it.showBottomLayout())
                jobContactPerson.setVisibleOrGone(it.showContactPersonButton)
                jobSend.setVisibleOrGone(it.showJobSendButton)
                editMyCard.setVisibleOrGone(it.showEditMyCardButton)
                jobCollectionImage.setVisibleOrGone(it.showCollectionImage)
                jobShardImage.setVisibleOrGone(it.jobShardImage)
                titleBar.setTitle(it.title)
                // The collection icon switches to the selected drawable only when isStar is
                // exactly true. Both false and null show the plain icon.
                jobCollectionImage.setImageResource(if (state.wrapper?.isStar == true) R.drawable.job_collection_icon_select else R.drawable.job_collection_icon)
            }
        }
    }

    private fun showUnableSwitchDialog() {
        showCommDialog {
            title("无法切换找活状态")
            content("请先完善期望工作地、工种及期望薪资、找活人员构成等信息")
            negativeButton(text = "暂不切换")
            positiveButton("去完善") {
                // The edit page gets the current account's person ID as workerId, or 0L when the
                // user service is unavailable. It also gets fromIndex set to true.
                ServiceLocator.getInstance().navigate("/job_hunting/EditFindJobActivity", this@WorkerCardActivity) { postcard ->
                    postcard.withLong("workerId", accountService?.getPersonId() ?: 0L)
                    postcard.withBoolean("fromIndex", true)
                }
            }
        }
    }

    /**
     * 显示切换找活状态弹窗，选择了不同状态时更新
     */
    private fun switchHuntStatus(huntStatus: String) {
        // The current status string passed in from the showJobStateDialog event is preselected in
        // the dialog, and the switch hint is shown.
        JobStateDialog()
            .setStatus(huntStatus, title = "切换找活状态", showSwitchHint = true)
            .apply {
                setOnJobStateSelectListener(object : JobStateDialog.OnJobStateSelectListener {
                    override fun onSelect(
                        code: String, name: String
                    ) {
                        // Choosing the status that is already active does nothing, so no update is
                        // sent. Any other choice sends both its code and its display name to the
                        // view model.
                        if (code == huntStatus) return
                        workerCardViewModel.updateHuntStatus(code, name)
                    }
                })
            }
            .show(supportFragmentManager, "JobStateDialog")
    }
}
