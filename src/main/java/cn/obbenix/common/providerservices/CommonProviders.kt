package cn.obbenix.common.providerservices

import android.app.Activity
import android.content.Context
import android.content.Intent
import bridge.CommonBridge
import bridge.NativeBridgeApi
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.common.utils.CaptchaUtils
import cn.obbenix.common_services.ApkManagerService
import cn.obbenix.common_services.AxzPermissionCheckerService
import cn.obbenix.common_services.CommRepositoryService
import cn.obbenix.common_services.CommonComponentInitService
import cn.obbenix.common_services.DingRepositoryService
import cn.obbenix.common_services.DownloadService
import cn.obbenix.common_services.PictureSelectorService
import cn.obbenix.common_services.pojo.LegalPoint
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.engine.ImageEngine
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.http.get
import media.MediaSelector
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The common module's back-end paths: legal notices and the face-verification burying point. */
@JvmSuppressWildcards
interface CommApi {
    @GET("basic/legal/point")
    suspend fun legalPoint(@Query("type") type: String): HttpResponse<LegalPoint?>

    @POST("basic/legal/confirm")
    suspend fun confirmLegal(@Body params: Map<String, Any?>): HttpResponse<Boolean>

    @POST("basic/face/burying")
    suspend fun faceBurying(@Body params: Map<String, Any?>): HttpResponse<Any?>
}

class CommRepositoryServiceImpl : CommRepositoryService {
    private val api get() = NetworkHelper.default.create(CommApi::class.java)

    override suspend fun confirmLegalPoint(ids: String): Boolean = api.confirmLegal(mapOf("ids" to ids)).get()

    override suspend fun getLegalPoint(type: String): LegalPoint? = api.legalPoint(type).get()

    /** Opens the barcode scanner; its answer comes back through [onQrResult]. */
    override fun readQrScan(activity: Activity) {
        runCatching { activity.startActivityForResult(Intent("com.google.zxing.client.android.SCAN"), QR_REQUEST) }
    }

    /** A scanned code is a route the app follows. */
    override fun onQrResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != QR_REQUEST || resultCode != Activity.RESULT_OK) return
        data?.getStringExtra("SCAN_RESULT")?.let { runCatching { RouteDispatcher.getInstance().route(activity, it) } }
    }

    override suspend fun sendFaceBuryingPoint(mode: Int?) {
        api.faceBurying(mapOf("mode" to mode)).get()
    }

    override fun showCaptchaDialog(activity: Activity, onCancel: () -> Unit, onSuccess: (ticket: String, randstr: String) -> Unit) =
        CaptchaUtils.requestCaptcha(activity, onCancel, onSuccess)

    companion object {
        const val QR_REQUEST = 0x51
    }
}

/**
 * Photos through the album picker (its camera for one photo); a preview opens the image viewer.
 * As [MediaSelector], photos and videos come from PictureSelector's gallery, as the `LocalMedia` its callers read.
 */
class PictureSelectorServiceImpl : PictureSelectorService, MediaSelector {
    override fun takePhoto(activity: Activity, onResult: (paths: List<String>) -> Unit) = pick(activity, true, 1, onResult)

    override fun pickImages(activity: Activity, maxSelectNum: Int, onResult: (paths: List<String>) -> Unit) =
        pick(activity, false, maxSelectNum, onResult)

    private fun pick(activity: Activity, camera: Boolean, count: Int, onResult: (List<String>) -> Unit) {
        EasyPhotos.createAlbum(activity as FragmentActivity, camera, GlideEngine).setCount(count).start(object : SelectCallback() {
            override fun onResult(photos: ArrayList<Photo>?, paths: ArrayList<String>?, isOriginal: Boolean) {
                onResult(photos.orEmpty().map { it.path })
            }
        })
    }

    override fun previewImages(activity: Activity, pathList: List<String>, initIndex: Int, isSupportDownload: Boolean) {
        pathList.getOrNull(initIndex)?.let {
            runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(it), "image/*")) }
        }
    }

    override fun pickMultiple(context: Context, onResult: (List<LocalMedia>?) -> Unit, onCancel: () -> Unit) =
        select(context, SelectMimeType.ofImage(), 9, onResult, onCancel)

    override fun pickMedia(context: Context, maxCount: Int, withVideo: Boolean, onResult: (List<LocalMedia>?) -> Unit, onCancel: () -> Unit) =
        select(context, if (withVideo) SelectMimeType.ofAll() else SelectMimeType.ofImage(), maxCount, onResult, onCancel)

    override fun selectVideo(context: Context, onResult: (List<LocalMedia?>?) -> Unit, onCancel: () -> Unit) =
        select(context, SelectMimeType.ofVideo(), 1, onResult, onCancel)

    private fun select(context: Context, mimeType: Int, count: Int, onResult: (List<LocalMedia>?) -> Unit, onCancel: () -> Unit) {
        PictureSelector.create(context).openGallery(mimeType).setImageEngine(GalleryEngine).setMaxSelectNum(count)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) = onResult(result)
                override fun onCancel() = onCancel()
            })
    }

    private object GalleryEngine : com.luck.picture.lib.engine.ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) { Glide.with(context).load(url).into(imageView) }
        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }
        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)
        override fun loadGridImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)
        override fun pauseRequests(context: Context) { Glide.with(context).pauseRequests() }
        override fun resumeRequests(context: Context) { Glide.with(context).resumeRequests() }
    }

    private object GlideEngine : ImageEngine {
        override fun loadPhoto(context: Context, photoPath: String, imageView: ImageView) { Glide.with(context).load(photoPath).into(imageView) }
        override fun loadGifAsBitmap(context: Context, gifPath: String, imageView: ImageView) { Glide.with(context).asBitmap().load(gifPath).into(imageView) }
        override fun loadGif(context: Context, gifPath: String, imageView: ImageView) { Glide.with(context).asGif().load(gifPath).into(imageView) }
        override fun getCacheBitmap(context: Context, imagePath: String, maxWidth: Int, maxHeight: Int): Bitmap =
            Glide.with(context).asBitmap().load(imagePath).submit(maxWidth, maxHeight).get()
    }
}

/** Nothing of the common module starts with the app: the captcha loads its page when it is asked for. */
class CommonComponentInitServiceImpl : CommonComponentInitService {
    override fun initCommonEngine(context: Context, isRelease: Boolean) {}
}

class ApkManagerServiceImpl : ApkManagerService
class AxzPermissionCheckerServiceImpl : AxzPermissionCheckerService
class DingRepositoryServiceImpl : DingRepositoryService
class DownloadServiceImpl : DownloadService
class NativeBridgeApiImpl : NativeBridgeApi
class CommonBridgeImpl : CommonBridge

object AiStreamRepository { fun create(): ApkManagerService = ApkManagerServiceImpl() }
object SmartRobotConversationPage { fun create(): AxzPermissionCheckerService = AxzPermissionCheckerServiceImpl() }
object AddressBookSearchIntent { fun create(): CommRepositoryService = CommRepositoryServiceImpl() }
object UrgeReminder { fun create(): CommonComponentInitService = CommonComponentInitServiceImpl() }
object DingRepositoryProvider { fun create(): DingRepositoryService = DingRepositoryServiceImpl() }
object DownloadServiceProvider { fun create(): DownloadService = DownloadServiceImpl() }
object NativeBridgeApiProvider { fun create(): NativeBridgeApi = NativeBridgeApiImpl() }
object CommonBridgeProvider { fun create(): CommonBridge = CommonBridgeImpl() }
object RenderState { fun create(): PictureSelectorService = PictureSelectorServiceImpl() }
