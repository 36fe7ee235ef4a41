/*
 * Runs the video steps of saving a hunt card as an Orbit MVI container. The user picks a video,
 * and the pick becomes JSON that goes to a callback or to the preview screen. A frame of the video
 * is decoded as a thumbnail, the video is uploaded, and the video data is saved through
 * RecruitRepository. State holds the uploaded url, the thumbnail bitmap and a version stamp, and
 * the UI follows progress through side effects. saveVideoTime reads url and thumbnailBitmap from
 * state, so it depends on an earlier loadThumbnail, and refreshTimestamp clears both.
 */
package cn.obbenix.job_hunting.viewmodel

import utils.ToastUtils
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import json.GsonHolder
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.get
import cn.obbenix.job_hunting.dialog.SelectVideoDialog
import cn.obbenix.job_hunting.pojo.SaveHuntCardCode
import cn.obbenix.job_hunting.pojo.VideoInfo
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.requestFlow
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.request.SuccessResult
import permission.PermissionHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapConcat
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import media.MediaSelector
import cn.obbenix.oss_services.OssEngineService as FileService
import cn.obbenix.job_hunting.contract.VideoOperationEffect
import cn.obbenix.job_hunting.contract.VideoOperationState
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The activity is used for permissions, navigation and image loading, and the manager is used only
 * to show the selection dialog.
 */
class VideoOperationViewModel(val activity: FragmentActivity, private val manager: FragmentManager) :
    BaseViewModel(), ContainerHost<VideoOperationState, VideoOperationEffect> {

    private val repository: RecruitRepository by lazy { RecruitRepository() }

    override val container: Container<VideoOperationState, VideoOperationEffect> =
        container(VideoOperationState())

    /**
     * When the locator returns no service, uploads yield a null url instead of failing.
     */
    private val fileService: FileService? by lazy {
        ServiceLocator.getInstance().getService(FileService::class.java)
    }

    val mediaSelector: MediaSelector? by lazy {
        ServiceLocator.getInstance().getService(MediaSelector::class.java)
    }

    /**
     * Changing version with a new timestamp lets the UI tell this reset apart from an earlier
     * state that has the same null fields.
     */
    fun refreshTimestamp(): Job = intent {
        reduce { state.copy(url = null, thumbnailBitmap = null, version = System.currentTimeMillis()) }
    }

    /**
     * When callBack is null, the selection opens the preview screen instead of being handed back.
     */
    fun pickVideo(callBack: ((String?) -> Unit)? = null) {
        SelectVideoDialog {
            PermissionHelper.requestPermission(
                activity,
                arrayOf(
                    "android.permission.CAMERA",
                    *app.support.PermissionHelper.defaultPermissions(),
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ),
                onGranted = { _, _ ->
                    mediaSelector?.selectVideo(activity, {
                        // Null entries are dropped, and a null result from the selector keeps
                        // jsonData null all the way down.
                        val listData = it?.filterNotNull()
                        val data = listData?.map {
                            // Each item is marked NOT_UPLOAD, and its duration is divided by 1000
                            // and set to scale 0 with RoundingMode.UP.
                            VideoInfo(
                                videoUrl = it.realPath,
                                videoTime = BigDecimal(it.duration / 1000).setScale(0, RoundingMode.UP).toInt(),
                                videoStatus = "NOT_UPLOAD",
                                originVideoUrl = it.path
                            )
                        }
                        // An empty selection serializes to an empty JSON array, not to null.
                        val jsonData = data?.let { GsonHolder.getInstance().adapter(List::class.java).toJson(it) }
                        if (callBack != null) {
                            callBack.invoke(jsonData)
                        } else {
                            ServiceLocator.getInstance().navigate("/job/AddPreviewVideoActivity", activity) {
                                it.withString("videoInfo", jsonData)
                            }
                        }
                    }, { })
                },
                onDenied = { _, _ -> }
            )
        }.show(manager, "SelectVideoDialog")
    }

    /**
     * Progress runs loading, then load_completed or load_failure, and only a completed run updates
     * state.
     */
    fun loadThumbnail(path: String?): Job = intent {
        postSideEffect(VideoOperationEffect.LoadState("loading"))
        flow {
            val request = ImageRequest.Builder(activity).data(path).build()
            // A new loader is built on each call, and adding VideoFrameDecoder lets a video path
            // decode to a still frame.
            val imgLoader = ImageLoader.Builder(activity)
                .components(ComponentRegistry.Builder().apply {
                    add(VideoFrameDecoder.Factory())
                }.build())
                .build()
            val result = imgLoader.execute(request)
            // A failed load or a drawable that is not a bitmap gives a null bitmap, and the upload
            // below still runs with it.
            val bitmap =
                ((result as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap
            emit(bitmap)
        }.flatMapConcat { bitmap ->
            postSideEffect(VideoOperationEffect.ThumbnailLoaded(bitmap))
            flow {
                // The url is null when there is no file service.
                val url = fileService?.uploadFile(path, "interview", null, null) {}
                emit(Pair(bitmap, url))
            }
        }.catch {
            // Only an ErrorResponse shows a toast, but every failure posts load_failure and leaves
            // state as it was.
            if (it is ErrorResponse) {
                ToastUtils.show(it.message ?: "")
            }
            postSideEffect(VideoOperationEffect.LoadState("load_failure"))
        }.collect {
            postSideEffect(VideoOperationEffect.LoadState("load_completed"))
            reduce {
                state.copy(
                    url = it.second, thumbnailBitmap = it.first, version = System.currentTimeMillis()
                )
            }
        }
    }

    fun saveVideoTime(videoTime: Int): Job = intent {
        postSideEffect(VideoOperationEffect.ShowLoading())
        flow {
            // A null thumbnail compresses to nothing, so the upload gets an empty byte array.
            val bytes = toPngBytes(state.thumbnailBitmap)
            // A failed thumbnail upload is treated as a missing URL
            val url = try {
                fileService?.uploadFile(null, "complaint", bytes, "png") {}
            } catch (e: Exception) {
                null
            }
            emit(url)
        }.flatMapConcat { thumbnailUrl ->
            if (!thumbnailUrl.isNullOrEmpty()) {
                flow {
                    // The fields go into a LinkedHashMap, so the request keeps them in this order:
                    // videoUrl, videoTime, videoDiagramUrl.
                    val personInfo = LinkedHashMap<String, Any?>()
                    personInfo["videoUrl"] = state.url
                    personInfo["videoTime"] = videoTime
                    personInfo["videoDiagramUrl"] = thumbnailUrl
                    val params = LinkedHashMap<String, Any?>()
                    params["personInfo"] = personInfo
                    params["saveType"] = "PERSON_INFO"
                    val response = repository.saveHuntCard(params)
                    val code = response.get()
                    emit(Pair<Boolean, SaveHuntCardCode?>(true, code))
                }
            } else {
                flow {
                    emit(Pair<Boolean, SaveHuntCardCode?>(false, null))
                }
            }
        }.catch {
            // The loading indicator is hidden on both the failure path and the success path.
            postSideEffect(VideoOperationEffect.HideLoading())
            if (it is ErrorResponse) {
                ToastUtils.show(it.message)
            }
        }.collect {
            postSideEffect(VideoOperationEffect.HideLoading())
            if (it.first) {
                postSideEffect(VideoOperationEffect.PersonInfoSaved())
            } else {
                postSideEffect(VideoOperationEffect.LoadState("load_failure"))
            }
        }
    }

    /**
     * PNG is lossless, so Android ignores the quality value of 100 for this format.
     */
    fun toPngBytes(bitmap: Bitmap?): ByteArray {
        return ByteArrayOutputStream().apply {
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, this)
        }.toByteArray()
    }

    /**
     * Only the saveType field is sent, and no video fields are included.
     */
    fun submitVideoInfo(): Job = intent {
        postSideEffect(VideoOperationEffect.ShowLoading())
        requestFlow {
            val params = LinkedHashMap<String, Any?>()
            params["saveType"] = "VIDEO_INFO"
            repository.saveHuntCard(params)
        }.catch {
            postSideEffect(VideoOperationEffect.HideLoading())
            if (it is ErrorResponse) {
                ToastUtils.show(it.message)
            }
        }.collect {
            postSideEffect(VideoOperationEffect.HideLoading())
            postSideEffect(VideoOperationEffect.VideoInfoSaved())
        }
    }
}
