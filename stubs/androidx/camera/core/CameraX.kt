/*
 * Stand-in for CameraX's core (androidx.camera:camera-core). The served CameraX loads here but
 * finds no camera: Robolectric has no camera device, so nothing could be previewed or taken. This
 * plain device stands in: the members the watermark camera calls, one lens per facing, zoom and
 * flash kept as set, and a capture that hands over a JPEG frame of the chosen size and lens.
 */
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Size
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

object AspectRatio {
    const val RATIO_4_3 = 0
    const val RATIO_16_9 = 1
}

class CameraSelector private constructor(val lensFacing: Int) {
    class Builder {
        private var lensFacing = LENS_FACING_BACK
        fun requireLensFacing(lensFacing: Int) = apply { this.lensFacing = lensFacing }
        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
    }
}

abstract class UseCase {
    internal var lensFacing: Int? = null
}

class Preview private constructor(val targetRotation: Int) : UseCase() {
    interface SurfaceProvider

    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
    }

    class Builder {
        private var rotation = 0
        fun setTargetRotation(rotation: Int) = apply { this.rotation = rotation }
        fun build() = Preview(rotation)
    }
}

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    interface PlaneProxy {
        val buffer: ByteBuffer
    }

    val imageInfo: ImageInfo
    val planes: Array<PlaneProxy>
}

class ImageCapture private constructor(private val ratio: Int, private val maxResolution: Size?, var flashMode: Int) : UseCase() {
    abstract class OnImageCapturedCallback {
        open fun onCaptureSuccess(image: ImageProxy) {}
        open fun onError(error: ImageCaptureException) {}
    }

    /** Takes a frame from the bound lens (front: dark, back: light) as a JPEG, as a sensor would. */
    fun takePicture(executor: Executor, callback: OnImageCapturedCallback) = executor.execute {
        val lens = lensFacing ?: return@execute callback.onError(ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null))
        val width = minOf(maxResolution?.width ?: 640, 640)
        val height = if (ratio == AspectRatio.RATIO_4_3) width * 3 / 4 else width * 9 / 16
        val frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(frame).drawColor(if (lens == CameraSelector.LENS_FACING_FRONT) Color.DKGRAY else Color.LTGRAY)
        val jpeg = ByteArrayOutputStream().also { frame.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        callback.onCaptureSuccess(object : ImageProxy {
            override val imageInfo = object : ImageInfo { override val rotationDegrees = 0 }
            override val planes = arrayOf<ImageProxy.PlaneProxy>(object : ImageProxy.PlaneProxy { override val buffer: ByteBuffer = ByteBuffer.wrap(jpeg) })
            override fun close() {}
        })
    }

    class Builder {
        private var ratio = AspectRatio.RATIO_4_3
        private var maxResolution: Size? = null
        private var flashMode = FLASH_MODE_OFF
        fun setCaptureMode(mode: Int) = this
        fun setTargetAspectRatio(ratio: Int) = apply { this.ratio = ratio }
        fun setMaxResolution(size: Size) = apply { maxResolution = size }
        fun setFlashMode(mode: Int) = apply { flashMode = mode }
        fun build() = ImageCapture(ratio, maxResolution, flashMode)
    }

    companion object {
        const val CAPTURE_MODE_MAXIMIZE_QUALITY = 0
        const val CAPTURE_MODE_MINIMIZE_LATENCY = 1
        const val FLASH_MODE_AUTO = 0
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2
        const val ERROR_INVALID_CAMERA = 4
    }
}

class MeteringPoint(val x: Float, val y: Float)

open class MeteringPointFactory(private val width: Int, private val height: Int) {
    /** A point of the view, as a share of its size. */
    fun createPoint(x: Float, y: Float) = MeteringPoint(x / maxOf(width, 1), y / maxOf(height, 1))
}

class FocusMeteringAction private constructor(val point: MeteringPoint, val mode: Int, val autoCancelMillis: Long) {
    class Builder(private val point: MeteringPoint, private val mode: Int) {
        private var cancelMillis = 5000L
        fun setAutoCancelDuration(duration: Long, unit: TimeUnit) = apply { cancelMillis = unit.toMillis(duration) }
        fun build() = FocusMeteringAction(point, mode, cancelMillis)
    }

    companion object {
        const val FLAG_AF = 1
        const val FLAG_AE = 2
        const val FLAG_AWB = 4
    }
}

class FocusMeteringResult(val isFocusSuccessful: Boolean)

interface ZoomState {
    val zoomRatio: Float
}

/** A fixed-focus lens: no metering; zoom keeps the ratio asked for, from 1 to 10. */
class CameraControl internal constructor(private val zoom: MutableLiveData<ZoomState>) {
    fun setZoomRatio(ratio: Float): ListenableFuture<Void> {
        val r = ratio.coerceIn(1f, 10f)
        zoom.postValue(object : ZoomState { override val zoomRatio = r })
        return ResolvableFuture.create<Void>().apply { set(null) }
    }

    fun cancelFocusAndMetering(): ListenableFuture<Void> = ResolvableFuture.create<Void>().apply { set(null) }

    fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
        ResolvableFuture.create<FocusMeteringResult>().apply { set(FocusMeteringResult(false)) }
}

class CameraInfo internal constructor(val zoomState: LiveData<ZoomState>) {
    fun isFocusMeteringSupported(action: FocusMeteringAction) = false
}

class Camera internal constructor() {
    private val zoom = MutableLiveData<ZoomState>(object : ZoomState { override val zoomRatio = 1f })
    val cameraControl = CameraControl(zoom)
    val cameraInfo = CameraInfo(zoom)
}

/** Binds [useCases] to the lens [selector] picks; the provider's part of CameraX. */
internal fun bindUseCases(selector: CameraSelector, useCases: Array<out UseCase>): Camera {
    useCases.forEach { it.lensFacing = selector.lensFacing }
    return Camera()
}

internal fun unbindUseCases(useCases: Collection<UseCase>) = useCases.forEach { it.lensFacing = null }
