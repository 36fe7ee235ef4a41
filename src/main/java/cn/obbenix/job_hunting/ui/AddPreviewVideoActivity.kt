/*
 * Shows one video for the user to add, preview, save or delete, keeping the current one in the
 * shared videoInfo field. initView binds the view model's state and effect callbacks, wires the
 * click handlers, then calls loadVideoInfo. loadVideoInfo parses a JSON list from a picker result,
 * or reads it with getString under the key "videoInfo", and switches between the add layout and
 * the preview. Videos with status NOT_UPLOAD get a locally made thumbnail through loadThumbnail.
 * Save, delete and loading results come back as effects.
 */
package cn.obbenix.job_hunting.ui

import android.os.Bundle
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.databinding.ActivityAddPreviewVideoBinding
import cn.obbenix.job_hunting.pojo.VideoInfo
import cn.obbenix.job_hunting.viewmodel.VideoOperationViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.dialogs.DialogHelper
import cn.obbenix.ui.ext.textSpan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import cn.obbenix.job_hunting.contract.VideoOperationEffect
import cn.obbenix.job_hunting.contract.VideoOperationState
import eventbus.AppEventBus as EventBus
import json.GsonHolder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.setVisibleOrGone as setVisible
import utils.ToastUtils

class AddPreviewVideoActivity : BaseDbActivity<ActivityAddPreviewVideoBinding>() {

    /**
     * Set only by loadVideoInfo and cleared by showAddState. Null means the add layout is showing.
     * The save button, render and DeleteConfirmCallback all read it.
     */
    var videoInfo: VideoInfo? = null

    /**
     * The view model receives this activity and its fragment manager as injection parameters.
     */
    val viewModel: VideoOperationViewModel by viewModel {
        parametersOf(this, supportFragmentManager)
    }

    override fun getLayout(): Int {
        return R.layout.activity_add_preview_video
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered before loadVideoInfo runs, so the state and effects that loadThumbnail
        // triggers have handlers.
        viewModel.bind(
            this,
            ::render,
            ::effect
        )
        getBinding()?.run {
            layoutSubTitle.rightView.click {
                ServiceLocator.getInstance().navigate("/resources/video/player", this@AddPreviewVideoActivity) {
                    it.withString("url", "https://video-cdn.example/stable/recruit/c4972800f3235a07a89bdfe64c96f55a.mp4")
                }
            }
            videoTitle.textSpan {
                append("面试视频")
                appendColor(
                    " (选填)",
                    this@AddPreviewVideoActivity.color(cn.obbenix.resources.R.color.text_73000000)
                )
            }
            saveButton.click {
                // Only the duration is saved. With no video info loaded, 0 is sent.
                viewModel.saveVideoTime(videoInfo?.videoTime ?: 0)
            }

            videoPreviewView.againLoadVideoBtn.click {
                reloadVideo()
            }

            addVideoLayout.click {
                reloadVideo()
            }

            videoPreviewView.deleteImage.click {
                DialogHelper.showDeleteDialog(
                    this@AddPreviewVideoActivity,
                    DeleteConfirmCallback(this@AddPreviewVideoActivity)
                )
            }
        }
        loadVideoInfo()
    }

    private fun reloadVideo() {
        // The picked result replaces videoInfo. A null or empty result falls back to the
        // "videoInfo" value read by getString.
        viewModel.pickVideo {
            loadVideoInfo(it)
        }
    }

    /**
     * Declared internal so DeleteConfirmCallback can call it. It resets to the add layout with no
     * bottom bar.
     */
    internal fun showAddState() {
        videoInfo = null
        viewModel.refreshTimestamp()
        getBinding()?.apply {
            videoPreviewView.setVisible(false)
            addVideoLayout.setVisible(true)
            bottomLayout.setVisible(false)
        }
    }

    // Only a video that has not been uploaded yet takes the locally rendered cover.
    private fun render(state: VideoOperationState) {
        if (videoInfo?.videoStatus != "NOT_UPLOAD") {
            return
        }
        getBinding()?.videoPreviewView?.setVideo(
            state.thumbnailBitmap,
            videoInfo?.videoTime ?: 0,
            state.url
        )
    }

    private fun loadVideoInfo(json: String? = null) {
        videoInfo = try {
            val videoJson = if (json.isNullOrEmpty()) getString("videoInfo", "") else json
            val adapter: JsonAdapter<List<VideoInfo>> = GsonHolder.getInstance()
                .adapter(Types.newParameterizedType(List::class.java, VideoInfo::class.java))
            // Only the first element is used. An empty list throws IndexOutOfBoundsException, and
            // malformed JSON throws too; both are caught and leave videoInfo null.
            adapter.fromJson(videoJson)?.get(0)
        } catch (e: Exception) {
            null
        }

        if (videoInfo == null) {
            getBinding()?.videoPreviewView?.setVisible(false)
            getBinding()?.addVideoLayout?.setVisible(true)
            getBinding()?.bottomLayout?.setVisible(false)
            return
        }
        getBinding()?.addVideoLayout?.setVisible(false)
        getBinding()?.videoPreviewView?.setVisible(true)
        // A null videoInfo shows the add layout above and never reaches this branch.
        if (videoInfo?.videoStatus != "NOT_UPLOAD") {
            // Any status other than NOT_UPLOAD shows the remote cover URL and the delete icon, and
            // hides the bottom bar.
            getBinding()?.videoPreviewView?.setVideo(
                videoInfo?.videoDiagramUrl ?: "",
                videoInfo?.videoTime ?: 0,
                videoInfo?.videoUrl
            )
            getBinding()?.videoPreviewView?.deleteImage?.setVisible(true)
            getBinding()?.bottomLayout?.setVisible(false)
        } else {
            // A video that is not uploaded yet gets its thumbnail from its local path. The image
            // arrives later through the ThumbnailLoaded effect and through render.
            viewModel.loadThumbnail(path = videoInfo?.videoUrl)
        }
    }

    private fun effect(effect: VideoOperationEffect) {
        when (effect) {
            is VideoOperationEffect.LoadState -> {
                getBinding()?.videoPreviewView?.setLoadStatus(effect.status)
                // The save bar appears only when the status equals "load_completed". Any other
                // status hides it.
                getBinding()?.bottomLayout?.setVisible(effect.status == "load_completed")
            }

            is VideoOperationEffect.ShowLoading -> showLoading()
            is VideoOperationEffect.HideLoading -> hideLoading()
            is VideoOperationEffect.PersonInfoSaved -> {
                ToastUtils.show(this, "保存成功")
                // Posts 200 on "refreshWorkerCardData" so listeners can refresh, then closes the
                // screen.
                EventBus.get<Any>("refreshWorkerCardData").post(200)
                finish()
            }

            is VideoOperationEffect.VideoInfoSaved -> {
                // Unlike PersonInfoSaved, the activity stays open and returns to the add layout.
                showAddState()
                EventBus.get<Any>("refreshWorkerCardData").post(200)
            }

            is VideoOperationEffect.ThumbnailLoaded -> getBinding()?.videoPreviewView?.setVideo(
                effect.bitmap,
                videoInfo?.videoTime ?: 0
            )
        }
    }

}

/**
 * Callback handed to DialogHelper.showDeleteDialog. It reads the activity's videoInfo at the
 * moment it is invoked.
 */
class DeleteConfirmCallback(
    private val activity: AddPreviewVideoActivity,
) :() ->Unit {
    override fun invoke() {
        // An APPROVED video is removed through submitVideoInfo, whose VideoInfoSaved effect then
        // calls showAddState. Any other status, or a null videoInfo, just clears the screen
        // locally.
        if (activity.videoInfo?.videoStatus == "APPROVED") {
            activity.viewModel.submitVideoInfo()
        } else {
            activity.showAddState()
        }
    }

}
