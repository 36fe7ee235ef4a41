/*
 * Shows a session's chat history as a scrollable list and reacts to taps on its messages. The
 * activity builds ChatSettingViewModel from the intent's team id and session type. It sends
 * refresh and load-more gestures to refreshSessionRecord. It gets states back in render, which
 * rebuilds the list, and one-off effects in handlerEffect, which previews images, opens the video
 * player route, plays voice or opens and downloads files. Voice playback needs the
 * VoicePlayerService binding made in onResume and dropped in onPause, so play effects do nothing
 * while no player is connected.
 */
package cn.obbenix.nim.ui.setting

import android.content.ComponentName
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.common_services.PictureSelectorService
import cn.obbenix.nim.R
import cn.obbenix.nim.contract.ChatSettingContract.Effect
import cn.obbenix.nim.contract.ChatSettingContract.State
import cn.obbenix.nim.databinding.ActivityChatRecordBinding
import cn.obbenix.nim.pojo.ChatRecordBean
import cn.obbenix.nim.pojo.MessageTypeEnum
import cn.obbenix.nim.ui.dialog.DownloadFileDialog
import cn.obbenix.nim.viewmodel.ChatSettingViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.voice.VoicePlayerService
import cn.obbenix.ui.weights.SimpleDividerDecoration
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.xwray.groupie.GroupieAdapter
import n4.CustomMessageItem
import n4.FileMessageItem
import n4.ImageMessageItem
import n4.SpeechMessageItem
import n4.TextMessageItem
import n4.UnknownMessageItem
import n4.VideoMessageItem
import o4.FileOpener
import com.xwray.groupie.Group
import util.DensityUtils
import util.ViewUtils
import utils.ToastUtils

class ChatRecordActivity :
    BaseDbActivity<ActivityChatRecordBinding>(),
    ServiceConnection {
    /**
     * The one adapter for the screen, whose contents render replaces on every state.
     */
    private val adapter by lazy { GroupieAdapter() }

    // The team id may arrive as a String, Long or Int extra
    private val teamId by lazy {
        // Extras are tried in order String, Long, Int, and -1 counts as absent, so a Long extra
        // 123 gives "123" while an id of -1 falls through. With no usable extra the view model
        // gets an empty string.
        getString("teamId")
            ?: getLong("teamId", -1L).takeIf { t -> t != -1L }?.toString()
            ?: getInt("teamId", -1).takeIf { t -> t != -1 }?.toString()
            ?: ""
    }
    private val sessionType by lazy {
        // A missing extra is read as -1 before conversion.
        SessionTypeEnum.typeOfValue(getInt("sessionType", -1))
    }

    /**
     * A custom factory is needed because the view model takes constructor arguments. The lazy
     * teamId and sessionType are first read when initView touches viewModel.
     */
    private val viewModel by viewModels<ChatSettingViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (modelClass.isAssignableFrom(ChatSettingViewModel::class.java)) {
                    ChatSettingViewModel(teamId, sessionType) as T
                } else {
                    super.create(modelClass)
                }
            }
        }
    }
    private val pictureSelector: PictureSelectorService? by lazy {
        ServiceLocator.getInstance().getService(PictureSelectorService::class.java)
    }
    private var voicePlayer: VoicePlayerService.Player? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Sends view model states to render and effects to handlerEffect.
        viewModel.bind(this, ::render, ::handlerEffect)
        getBinding()?.run {
            ViewUtils.setupRecyclerView(
                recyclerView,
                adapter,
                decoration = SimpleDividerDecoration(
                    Color.parseColor("#F1F1F4"),
                    DensityUtils.toPx(1, BaseApp.instance).toInt(),
                    DensityUtils.toPx(16, BaseApp.instance).toInt(),
                    DensityUtils.toPx(16, BaseApp.instance).toInt(),
                )
            )
            titleBar.setBackgroundColor(Color.TRANSPARENT)
            refreshLayout.setOnRefreshListener {
                // isInitial = true asks for the records from the start again, while load-more
                // below passes false to continue from what is loaded.
                viewModel.refreshSessionRecord(isInitial = true, isIniting = false)
            }
            refreshLayout.setOnLoadMoreListener {
                viewModel.refreshSessionRecord(isInitial = false, isIniting = false)
            }
        }

        // The first load uses the method's default arguments.
        viewModel.refreshSessionRecord()
    }

    override fun getLayout(): Int {
        return R.layout.activity_chat_record
    }

    /**
     * Each record becomes one list item chosen by its message type. Any type not matched here,
     * including null, gets UnknownMessageItem, so render always has an item to show.
     */
    private fun createItem(data: ChatRecordBean): Group = when (data.messageType) {
        MessageTypeEnum.TEXT -> TextMessageItem(data, viewModel)
        MessageTypeEnum.IMAGE -> ImageMessageItem(data, viewModel)
        MessageTypeEnum.VIDEO -> VideoMessageItem(data, viewModel)
        MessageTypeEnum.SPEECH -> SpeechMessageItem(data, viewModel)
        MessageTypeEnum.FILE -> FileMessageItem(data, viewModel)
        MessageTypeEnum.CUSTOM -> CustomMessageItem(data, viewModel)
        else -> UnknownMessageItem(data, viewModel)
    }

    private fun handlerEffect(effect: Effect) {
        when (effect) {
            is Effect.FinishRefresh -> {
                // Both indicators are ended because the effect does not say which gesture started
                // the request.
                getBinding()?.refreshLayout?.finishRefresh()
                getBinding()?.refreshLayout?.finishLoadMore()
            }
            is Effect.ShowLoading -> showLoading()
            is Effect.HideLoading -> hideLoading()
            is Effect.ShowToast -> ToastUtils.show(this, effect.msg)
            is Effect.SetLoadMoreEnabled -> getBinding()?.refreshLayout?.setEnableLoadMore(effect.enable)

            is Effect.ShowPictures -> {
                // An empty list opens nothing, and nothing happens either if no
                // PictureSelectorService is registered.
                if (effect.urls.isNotEmpty()) {
                    pictureSelector?.previewImages(
                        activity = this,
                        pathList = effect.urls,
                        initIndex = effect.index,
                        isSupportDownload = true
                    )
                }
            }
            is Effect.PlayVideo -> {
                val url = effect.url
                // A null or empty url is ignored and does not open a blank player.
                if (!url.isNullOrEmpty()) {
                    ServiceLocator.getInstance().navigate("/resources/video/player", this) {
                        it.withString("url", url)
                        it.withBoolean("isSupportDownload", true)
                    }
                }
            }

            is Effect.PlayVoice -> voicePlayer?.play(effect.url, 2)
            is Effect.DownloadFile -> {
                val fileAttachment = effect.attachment
                // A null attachment is ignored. When openIfDownloaded returns false, meaning the
                // file was not opened, the download dialog is shown instead.
                if (fileAttachment != null) {
                    if (!FileOpener.openIfDownloaded(
                            this,
                            fileAttachment
                        )
                    ) {
                        DownloadFileDialog.show(this, fileAttachment)
                    }
                }
            }
            else -> Unit
        }
    }

    private fun render(state: State) {
        // Indicators are also ended on every new state, so a spinner stops even without a
        // FinishRefresh effect.
        getBinding()?.refreshLayout?.finishRefresh()
        getBinding()?.refreshLayout?.finishLoadMore()
        adapter.apply {
            // Every state maps the whole record list to new items and hands them to the adapter's
            // update, which diffs them against the current list.
            update(state.records.map { createItem(it) })
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is stopped before unbinding so audio does not go on after the screen leaves the
        // foreground.
        voicePlayer?.stop()
        VoicePlayerService.Connector.unbind(this@ChatRecordActivity, this)
    }

    override fun onResume() {
        super.onResume()
        // The binding is made again on each resume, and onServiceConnected stores the player it
        // delivers.
        VoicePlayerService.Connector.bind(this@ChatRecordActivity, this)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The binder is stored only when it is a VoicePlayerService.Player, and any other binder
        // is ignored.
        if (service is VoicePlayerService.Player) {
            voicePlayer = service
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        voicePlayer = null
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset().fitsSystemWindows(true)
            .statusBarColor(cn.obbenix.resources.R.color.bg_f5f7f9)
            .titleBar(getBinding()?.titleBar, false)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .navigationBarColor(navigationBarColor())
            .init()
    }
}
