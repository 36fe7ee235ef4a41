/*
 * Drives a post-publishing screen as an Orbit container whose PublishState holds the topic list,
 * the selected topic and the last uploaded picture. Each public action runs as an intent:
 * repository or upload calls are wrapped in flows or launched coroutines, failures become
 * ToastError or Toast side effects, and results either reduce into a copied state or are posted as
 * PublishAction side effects. Topic lists are loaded first and their checked flags are set before
 * they reach state, so selectTopic later works on those same items. Screenshots are captured from
 * a View, written as PNG to the public Pictures directory and then saved, shared or uploaded.
 */
package cn.obbenix.community.models

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import cn.obbenix.community.pojo.CommunityPicBean
import cn.obbenix.community.pojo.RecruitAddressBean
import cn.obbenix.community.pojo.TopicBean
import cn.obbenix.community.repositories.CommunityRepository
import cn.obbenix.oss_services.OssEngineService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.requestFlow
import com.luck.picture.lib.entity.LocalMedia
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import publish.PublishAction
import publish.PublishState
import utils.ToastUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The constructor topicId is the fallback selection used by loadTopics when no earlier selection
 * is passed in.
 */
class PublishCommunityViewModel(private val topicId: Long) : BaseViewModel(),
    ContainerHost<PublishState, PublishAction> {
    override val container = container<PublishState, PublishAction>(PublishState(null))

    private val repository by lazy { CommunityRepository() }
    private val apiService by lazy { ServiceLocator.getInstance().getService(OssEngineService::class.java) }

    /**
     * Requests topics with arguments 1 and 10 and marks each one's checked flag before the list
     * enters state.
     */
    fun loadTopics(topicList: List<TopicBean>?) = intent {
        requestFlow { repository.getTopicList(1, 10) }.catch {
            postSideEffect(PublishAction.ToastError(message = it.message ?: ""))
        }.map { topicBean ->
            if (topicList != null && topicList.size > 0) {
                // A topic is checked when it matches any entry of topicList.
                topicBean.forEach {
                    // Both topicSourceFrom and topicId must match, so a topic with the same id
                    // from a different source stays unchecked.
                    it.checked = topicList.any { tp -> it.topicSourceFrom == tp.topicSourceFrom&&it.topicId == tp.topicId }
                }
            } else {
                // Example: with topicId 5 and fetched topics 3, 5 and 7, only topic 5 ends up
                // checked.
                topicBean.forEach { it.checked = it.topicId == topicId }
            }
            topicBean
        }.collect {
            reduce { state.copy(topicList = it) }
        }
    }

    fun loadTopicsFromFlow() = intent {
        requestFlow { repository.getWorkspaces() }.catch {
            postSideEffect(PublishAction.ToastError(message = it.message ?: ""))
        }.collect {
            Log.e("TAG", "loadTopicsFromFlow-------------------------- ", )
            val topicBean = it
            // Every workspace whose workspaceKey is null is checked, so several can be checked at
            // once.
            topicBean.forEach { it.checked = it.workspaceKey == null }
            // The first entry is selected; an empty result leaves selectedBean null.
            reduce { state.copy(topicList = topicBean, selectedBean = topicBean.firstOrNull()) }
        }
    }

    fun publishPost(
        content: String?,
        addressBean: RecruitAddressBean?,
        picList: List<CommunityPicBean>?,
        voiceFileUrl: String?,
        duration: Long?,
        projectName:String?,
        postId:Long?
    ) = intent {
        // On success, opens the post detail with the response and the repository's projectId as
        // read at collect time.
        requestFlow {
            repository.publishCommunity(content, addressBean, picList, voiceFileUrl,duration,projectName,postId)
        }.catch {
            postSideEffect(PublishAction.ToastError(message = it.message ?: ""))
        }.collect {
            postSideEffect(
                PublishAction.OpenPosDetail(it, repository.projectId)
            )
        }
    }

    //选择主题
    fun selectTopic(position: TopicBean?) = intent {
        // The checked flags are changed in place on the current list's items, so the copied state
        // shares that same list object.
        reduce {
            state.topicList.forEach { it.checked = it.topicId == position?.topicId }
            state.copy(selectedBean = position)
        }
    }

    /**
     * Suspends until a bitmap is ready. On API 26 and above it copies pixels from the window;
     * below that it draws the view into an RGB_565 bitmap. It returns null when the window is null
     * or the copy fails, and createBitmap throws if the view has zero width or height.
     */
    suspend fun captureView(view: View, window: Window?): Bitmap? {
        return suspendCoroutine { continuation ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val location = IntArray(2)
                // The view's position in the window sets the copy rectangle. Example: a 300x200
                // view at (20, 100) gives Rect(20, 100, 320, 300).
                view.getLocationInWindow(location)

                if (window != null) {
                    // Copy the view's area of the window into the bitmap
                    PixelCopy.request(
                        window,
                        Rect(location[0], location[1], location[0] + view.width, location[1] + view.height),
                        bitmap,
                        { copyResult ->
                            if (copyResult == PixelCopy.SUCCESS) {
                                continuation.resume(bitmap)
                            } else {
                                continuation.resume(null)
                            }
                        }, Handler(Looper.getMainLooper())
                    )
                } else {
                    continuation.resume(null)
                }
            } else {
                Log.e("TAG", "captureView version O 以下")
                val bitmap =
                    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                view.draw(canvas)
                // Detaches the bitmap from the canvas before the bitmap is handed back.
                canvas.setBitmap(null)
                continuation.resume(bitmap)
            }
        }
    }

    //保存view到图片和相册
    fun captureAndSave(view: View, context: Context, window: Window?) = intent {
        // The capture is round-tripped through PNG bytes and decoded with inSampleSize 2, which
        // halves each side. Example: a 1080x1920 capture is saved at 540x960.
        val bitmap = captureView(view, window)
        if (bitmap != null) {
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            val byteArray = outputStream.toByteArray()
            val options = BitmapFactory.Options().apply {
                inSampleSize = 2
            }
            val assetBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(byteArray, 0, byteArray.size, options)
            saveBitmapToStorage(assetBitmap!!, context)
            // Both the decoded copy and the full-size capture are recycled once the file is
            // written.
            assetBitmap.recycle()
            ToastUtils.show("成功保存至相册")
            bitmap.recycle()  // 释放Bitmap资源
        } else {
            ToastUtils.show("保存失败")
        }
    }

    //保存到本地相册成功后返回path,上传oos
    fun uploadImage(path: String, oosPath: String) = intent {
        // The upload runs in a separately launched coroutine, so the intent finishes before the
        // result arrives. The file key from photoSetOOS is passed to photoSet, whose path becomes
        // uploadPicBean.picPath.
        postSideEffect(PublishAction.ShowLoading())
        viewModelScope.launch {
            val fileResult = repository.photoSetOOS(path, oosPath)
            val setResult = repository.photoSet(fileResult?.fileKey ?: "")
            reduce {
                state.copy(uploadPicBean = CommunityPicBean().apply {
                    this.picPath = setResult?.path
                })
            }
        }
    }

    /**
     * Works like uploadImage but posts no loading side effect and stores imgSize on the resulting
     * bean exactly as given.
     */
    fun uploadImageWithSize(path: String, oosPath: String,imgSize:String) = intent {
        viewModelScope.launch {
            val fileResult = repository.photoSetOOS(path, oosPath)
            val setResult = repository.photoSet(fileResult?.fileKey ?: "")
            reduce {
                state.copy(uploadPicBean = CommunityPicBean().apply {
                    this.picPath = setResult?.path
                    this.imgSize = imgSize
                })
            }
        }
    }

    //保存到本地相册成功，用于分享与保存
    fun saveBitmapToStorage(bitmap: Bitmap, context: Context): String {
        // The file is named by the current millisecond time in the public Pictures directory. A
        // media-scanner broadcast is sent so gallery apps list the file, and its absolute path is
        // returned.
        val fileName = "${System.currentTimeMillis()}.png"
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = File(directory, fileName)
        FileOutputStream(file).use { out ->
            Log.e("TAG", "saveMediaToStorage: ------------------  ${file.absolutePath}")
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            val uri = Uri.fromFile(file)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        }
        return file.absolutePath ?: ""
    }

    //选择图片后，上传到oos list
    fun uploadLocalMedia(pictures: List<LocalMedia>?) {
        // Turns each picture into a map of its string fields, with width and height converted to
        // text.
        val selectedLocalMedia = pictures?.filterNotNull()?.mapNotNull {
            mapOf(
                "compressPath" to it.compressPath,
                "originalPath" to it.originalPath,
                "realPath" to it.realPath,
                "width" to it.width.toString(),
                "height" to it.height.toString()
            )
        }
        if (selectedLocalMedia != null) {
            for (it in selectedLocalMedia) {
                // Prefers compressPath, then originalPath, then realPath. An item with none of the
                // three ends the loop, so the items after it are not uploaded.
                val path = it["compressPath"] ?: it["originalPath"] ?: it["realPath"] ?: break
                val width = it["width"]
                val height = it["height"]
                // Example: width 1080 and height 1920 give the size "1080x1920". Each item starts
                // its own upload, so uploadPicBean ends up holding whichever upload finishes last.
                uploadImageWithSize(path = path, oosPath = "circle", imgSize = "${width}x${height}")
            }
        }
    }

    fun shareAchievement(view: View, context: Context, achieveId: Long, window: Window?) = intent {
        postSideEffect(PublishAction.ShowLoading())
        // Capture, saving and the share request run on the IO dispatcher. If the capture fails,
        // shareAchievement receives an empty path, and an exception from any of these steps
        // becomes a ToastError.
        flow {
            val bitmap = captureView(view, window)
            val path = if (bitmap != null) saveBitmapToStorage(bitmap, context) else ""
            emit(repository.shareAchievement(achieveId, path))
        }.flowOn(Dispatchers.IO).catch {
            postSideEffect(PublishAction.ToastError(message = it.message ?: ""))
        }.collect {
            Log.e("TAG", "shareAchievement------------------------------------:$it")
            postSideEffect(PublishAction.AchievementResultToast(it))
        }
    }

    /**
     * Expose the repository, the constructor topic id and the looked-up upload service to callers.
     */
    fun repositoryOf() = repository

    fun topicIdOf() = topicId

    fun apiServiceOf() = apiService

    /** Uploads a recorded voice file through the OSS service; its URL comes back in VoiceUploaded. */
    fun uploadVoice(path: String) = intent {
        postSideEffect(PublishAction.ShowLoading())
        // runCatching turns a thrown upload error into a Toast, and HideLoading is posted on both
        // branches. A null result, including a missing apiService, posts no VoiceUploaded.
        runCatching { apiService?.uploadFile(path, "voice", null, null) {} }.onSuccess { url ->
            postSideEffect(PublishAction.HideLoading())
            url?.let { postSideEffect(PublishAction.VoiceUploaded(it)) }
        }.onFailure {
            postSideEffect(PublishAction.HideLoading())
            postSideEffect(PublishAction.Toast(it.message ?: ""))
        }
    }

    fun uploadCircleImage(path: String?) {
        // A null path does nothing; otherwise the image goes to the "circle" upload path through
        // uploadImage, which shows loading.
        path?.let { uploadImage(path = it , oosPath = "circle") }
    }


}
