/*
 * Runs a camera screen that previews a CameraX camera, takes a photo, stamps a watermark layout
 * onto it and saves it under photoDir. No camera work starts until the permission request in
 * initView succeeds. setupViews then waits on the ProcessCameraProvider future, and bindCamera
 * builds the single ImageCapture that every later rebind, flash change and capture reuses. A
 * capture flows takePicture → addWatermark → FileSaveUtil.save → Coil preview, with camera
 * callbacks on cameraExecutor and view work posted back to the main thread. The watermark is
 * whatever view sits in contentLayout, rebuilt by updateWaterMark whenever the watermark or
 * location screen returns a result.
 */
package cn.obbenix.camerax

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.camerax.databinding.CameraActivityBinding
import cn.obbenix.camerax.dialog.PermissionDeniedDialog
import cn.obbenix.camerax.listener.CameraxTouchListener
import cn.obbenix.camerax.pojo.LocationEntity
import cn.obbenix.camerax.viewmodel.CameraViewModel
import cn.obbenix.services.ServiceLocator
import coil.imageLoader
import coil.request.ImageRequest
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.therouter.router.Navigator
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import permission.PermissionHelper
import utils.BitmapWatermarkUtil
import s0.DateUtils as DateUtil
import utils.FileSaveUtil

/**
 * @description 拍照并添加水印
 */
class CameraActivity : BaseDbActivity<CameraActivityBinding>() {

    /**
     * Set to a placeholder in setupViews before the buttons are wired, then mutated in place by
     * onLocationResult, so it exists before any result callback or updateWaterMark reads it.
     */
    private lateinit var locationEntity: LocationEntity
    /**
     * Tap counter for cycleFlashMode; only its value mod 3 matters, and it is not reset when the
     * camera is flipped.
     */
    private var flashMode = 0
    /**
     * Assigned in bindCamera once the provider is ready; launchCapture, onFlipClick and
     * cycleFlashMode check isInitialized, so taps before that are ignored.
     */
    private lateinit var imageCapture: ImageCapture
    /**
     * Holds whichever lens was last bound: front from bindCamera, then replaced by switchCamera on
     * each flip.
     */
    private lateinit var cameraSelector: CameraSelector
    private val cameraViewModel: CameraViewModel by viewModels()

    // 状态栏颜色
    private val statusBarColor = R.color.black

    // 翻转时是否切换到后置摄像头
    private var isBackCamera = true

    // 开启双指缩放
    private val zoomEnabled = true

    // 水印样式
    private var waterMarkType: Int? = 1

    /**
     * The process-wide provider future; observeCameraProvider waits on it before any binding
     * happens.
     */
    private val cameraProviderFuture by lazy {
        // 获取 CameraProvider 单例
        ProcessCameraProvider.getInstance(this)
    }

    /**
     * Root of external storage plus CameraPhoto; created on first capture, read by
     * loadLastPhotoPreview and handed to the photo list screen.
     */
    private val photoDir by lazy {
        // 指定照片存储路径
        File(Environment.getExternalStorageDirectory(), "CameraPhoto")
    }

    private val cameraProvider: ProcessCameraProvider by lazy {
        // get() blocks until the future completes, but this is first read from bindCamera, which
        // runs from the future's listener, so the call returns at once.
        cameraProviderFuture.get()
    }

    // 单线程执行器，用于拍照回调与对焦结果监听
    private val cameraExecutor: ExecutorService by lazy {
        // One thread shared by capture callbacks and focus-result listeners, so those run one at a
        // time off the main thread; shut down in onDestroy.
        Executors.newSingleThreadExecutor()
    }

    /**
     * Launchers are registered as field initializers because result launchers must be registered
     * before the activity is started.
     */
    private val waterMarkLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onWaterMarkResult(it)
    }

    private val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onLocationResult(it)
    }

    /**
     * Runs only after permissions are granted. Provider loading starts before the buttons are
     * wired; until bindCamera runs, the capture, flip and flash handlers return early.
     */
    private fun setupViews() {
        // 加载用于预览的最后拍摄的照片
        loadLastPhotoPreview()
        //  添加 cameraProviderFuture 的状态监听器
        observeCameraProvider()
        // 定位信息默认值
        locationEntity = LocationEntity("所在位置信息", "0.0", "0.0")

        getBinding()?.apply {
            setViewModel(cameraViewModel)
            // 拍照
            captureButton.setCaptureListener {
                launchCapture()
            }
            // 翻转
            turnButton.setOnClickListener {
                onFlipClick(it)
            }
            // 闪光灯
            flashButton.setOnClickListener {
                onFlashClick(it)
            }
            // 查看图片
            photoListButton.setOnClickListener {
                openPhotoList(it)
            }
            // 水印
            waterMarkButton.setOnClickListener {
                openWaterMarkSettings(it)
            }
            // 定位
            locationButton.setOnClickListener {
                openLocationPicker(it)
            }
        }
    }

    /**
     * launchWhenResumed suspends the capture while the activity is not resumed. Only IOException,
     * which takePicture raises on capture errors, is caught and logged; other failures are not
     * handled here.
     */
    private fun launchCapture() {
        if (!::imageCapture.isInitialized) return
        lifecycleScope.launchWhenResumed {
            try {
                saveAvatarPhoto()
            } catch (e: IOException) {
                Log.d("CameraMainActivity", e.toString())
            }
        }
    }

    /**
     * isBackCamera is read before toggling: true means this tap moves to the back lens and shows
     * the flash button; false moves to the front lens and hides it.
     */
    private fun onFlipClick(view: View) {
        if (!::imageCapture.isInitialized) return
        switchCamera(isBackCamera)
        setTurnButtonVisible(isBackCamera)
        isBackCamera = !isBackCamera
    }

    private fun onFlashClick(view: View) {
        cycleFlashMode()
    }

    private fun openPhotoList(view: View) {
        // Opens the photo list route, passing photoDir's path under the photoDir key.
        ServiceLocator.getInstance().open("/camera/PhotoListActivity", this) {
            putPhotoDir(it)
        }
    }

    private fun putPhotoDir(params: Navigator) {
        params.withString("photoDir", photoDir.path)
    }

    private fun openWaterMarkSettings(view: View) {
        waterMarkLauncher.launch(Intent(this, WaterMarkActivity::class.java))
    }

    private fun openLocationPicker(view: View) {
        locationLauncher.launch(Intent(this, LocationActivity::class.java))
    }

    /**
     * 权限申请处理
     *
     */
    private fun requestCameraPermission(action: () -> Unit) {
        // CAMERA comes first, followed by the shared default set; all of them must be granted for
        // action to run.
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            *app.support.PermissionHelper.defaultPermissions()
        )
        PermissionHelper.request(this,
            permissions,
            onAllGranted = { _, _ ->
                action()
            },
            onDeniedAny = ::onPermissionDenied)
    }

    /**
     * Shows a dialog with the permissions it receives; setupViews is not called on this path, so
     * the camera never binds.
     */
    private fun onPermissionDenied(granted: Boolean, permissions: List<String>) {
        PermissionDeniedDialog.show(this, "获取相机权限失败，请开启相机权限", permissions)
    }

    /**
     * The first binding uses the front lens even though isBackCamera starts true; that flag means
     * the next flip goes to the back lens. Capture favours latency over quality, targets 4:3, caps
     * size at 4000×3000 and starts with automatic flash, the mode the else branch of
     * cycleFlashMode also sets.
     */
    private fun bindCamera() {
        // 选择前置摄像头
        cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
        // 拍照的用例配置
        imageCapture = ImageCapture.Builder()
            // 优化捕获速度 -> 可能降低图片质量
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            // 设置屏幕宽高比
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            // 设置拍摄照片的最大分辨率
            .setMaxResolution(Size(4000, 3000))
            // 闪光灯自动模式
            .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
            .build()

        bindCameraUseCases(cameraProvider, cameraSelector, imageCapture)
    }

    /**
     * Copies address and coordinates from the picker's Intent into the shared locationEntity, then
     * redraws the current watermark style so the new place appears.
     */
    private fun onLocationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val address = data?.getStringExtra("address")
            val longitude = data?.getDoubleExtra("longitude", 0.0)
            val latitude = data?.getDoubleExtra("latitude", 0.0)
            locationEntity.address = address
            // Missing coordinate extras default to 0.0, giving "0.0"; if the result has no Intent
            // at all, the Double is null and toString stores the text "null".
            locationEntity.longitude = longitude.toString()
            locationEntity.latitude = latitude.toString()
            // 刷新水印
            updateWaterMark(waterMarkType, locationEntity)
        }
    }


    /**
     * A missing type extra yields 0 and a null Intent yields null; updateWaterMark only builds a
     * layout for 1 to 4.
     */
    private fun onWaterMarkResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val type = data?.getIntExtra("type", 0)
            updateWaterMark(type, locationEntity)
        }
    }

    /**
     * 权限通过后初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        // All view and camera setup is deferred until every requested permission is granted.
        requestCameraPermission {
            setupViews()
        }
    }

    /**
     * The copy is mutable so the watermark can be drawn onto it. The current contentLayout is
     * snapshotted and drawn at the top-left corner (0, 0). If binding is gone, no watermark is
     * drawn, but the photo is still saved.
     */
    private suspend fun addWatermark(bitmap: Bitmap): Bitmap {
        return withContext(Dispatchers.IO) {
            val bitmapMutable = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            // The snapshot renders whatever watermark view updateWaterMark last put in
            // contentLayout, at that view's own pixel size.
            val originBitmap = getBinding()?.contentLayout?.drawToBitmap()?.copy(Bitmap.Config.ARGB_8888, true)
            originBitmap?.let { BitmapWatermarkUtil.drawWatermark(it, bitmapMutable, 0, 0) }
            // 保存图像
            FileSaveUtil.save(bitmapMutable, photoDir.path)
            bitmapMutable
        }

    }


    /**
     * unbindAll comes first so rebinding with a new selector does not clash with use cases already
     * bound to this lifecycle. A fresh Preview is built on every call while the same ImageCapture
     * is reused, and bindToLifecycle ties the camera to this activity's lifecycle. Touch handling
     * is reinstalled with the returned Camera because its controls belong to this binding.
     */
    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider, selector: CameraSelector, ic: ImageCapture) {
        // 将cameraProvider 重置
        cameraProvider.unbindAll()

        // 设置预览对象的用例配置
        val preview: Preview = Preview.Builder()
            // 输出图像旋转角度
            .setTargetRotation(Surface.ROTATION_0)
            .build()

        // 将用例绑定到相机
        val camera = cameraProvider.bindToLifecycle(this, selector, preview, ic)

        // 将 PreviewView 连接到 preview 用例
        preview.setSurfaceProvider(getBinding()?.previewView?.surfaceProvider)
        // 优先选择更快的适合居中的选项
        getBinding()?.previewView?.scaleType = PreviewView.ScaleType.FIT_CENTER
        getBinding()?.previewView?.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        // 对焦
        bindTouchFocus(camera)
    }

    override fun getLayout() = R.layout.camera_activity

    /**
     * 加载预览图片
     *
     */
    private fun loadLastPhotoPreview() {
        // listFiles returns null when the folder does not exist yet, which the empty check treats
        // like an empty folder. The preview shows the last entry in listing order, decoded on the
        // calling thread, with only the display handed to Coil.
        val files = File(photoDir.path.toString()).listFiles()
        if (!files.isNullOrEmpty()) {
            // 寻找最后拍摄的浏览图像
            val bitmap = NBSBitmapFactoryInstrumentation.decodeFile(files.last().path.toString())
                ?.copy(Bitmap.Config.ARGB_8888, true)
            getBinding()?.photoPreview?.let {
                it.context.imageLoader.enqueue(ImageRequest.Builder(it.context).data(bitmap).target(it).build())
            }
        }
    }

    /**
     * 更新水印样式
     *
     * @param it
     */
    private fun updateWaterMark(it: Int?, locationEntity: LocationEntity) {
        // The style is stored first so a later location result redraws the same style. Each case
        // inflates its layout without attaching it and fills its text fields with the current time
        // in that layout's formats and the location data. The result then replaces whatever
        // contentLayout held.
        waterMarkType = it
        var view: View? = null
        when (it) {
            1 -> {
                view = layoutInflater.inflate(R.layout.water_item_one, getBinding()?.contentLayout, false)
                view.findViewById<TextView>(R.id.camera_time)?.text = DateUtil.format(System.currentTimeMillis(), "HH:mm")
                view.findViewById<TextView>(R.id.camera_address)?.text = locationEntity.address
                view.findViewById<TextView>(R.id.camera_day)?.text = DateUtil.format(System.currentTimeMillis(), "E")
                view.findViewById<TextView>(R.id.camera_date)?.text = DateUtil.format(System.currentTimeMillis(), "yyyy.MM.dd")
            }
            2 -> {
                view = layoutInflater.inflate(R.layout.water_item_two, getBinding()?.contentLayout, false)
                view.findViewById<TextView>(R.id.camera_time)?.text = DateUtil.format(System.currentTimeMillis(), "yyyy.MM.dd E HH:mm")
                view.findViewById<TextView>(R.id.camera_longitude)?.text = locationEntity.longitude
                view.findViewById<TextView>(R.id.camera_latitude)?.text = locationEntity.latitude
                view.findViewById<TextView>(R.id.camera_location)?.text = locationEntity.address
            }
            3 -> {
                view = layoutInflater.inflate(R.layout.water_item_three, getBinding()?.contentLayout, false)
                view.findViewById<TextView>(R.id.camera_time)?.text = DateUtil.format(System.currentTimeMillis(), "yyyy.MM.dd E HH:mm")
                view.findViewById<TextView>(R.id.camera_location)?.text = locationEntity.address
            }
            4 -> {
                view = layoutInflater.inflate(R.layout.water_item_four, getBinding()?.contentLayout, false)
                view.findViewById<TextView>(R.id.camera_time)?.text = DateUtil.format(System.currentTimeMillis(), "yyyy.MM.dd E HH:mm")
                view.findViewById<TextView>(R.id.camera_location)?.text = locationEntity.address
            }
        }
        getBinding()?.let {
            it.contentLayout.removeAllViews()
            it.contentLayout.addView(view)
        }
    }

    /**
     * 根据摄像头朝向设置闪光灯按钮可见性
     *
     */
    private fun setTurnButtonVisible(turn: Boolean) {
        // Only the flash button is toggled; it is visible when turn is true, the value onFlipClick
        // passes when moving to the back lens.
        getBinding()?.apply {
            if (turn) {
                flashButton.visibility = View.VISIBLE
            } else {
                flashButton.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * 多指缩放与点击对焦
     *
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchFocus(camera: Camera) {
        // A new listener is built for each binding and replaces any earlier one on previewView.
        val cameraControl = camera.cameraControl
        val cameraInfo = camera.cameraInfo

        val bZoom = cameraInfo.zoomState

        val cameraxTouchListener = CameraxTouchListener(baseContext).apply {
            setOnGestureListener(object : CameraxTouchListener.OnGestureListener {
                // delta scales the current ratio, so a ratio of 2.0 with delta 1.1 asks for 2.2; a
                // null delta gives a factor of 1, and an unread zoom state skips the call.
                override fun onZoom(delta: Float?) {
                    if (zoomEnabled) {
                        bZoom.value?.let { zoomState ->
                            cameraControl.setZoomRatio(zoomState.zoomRatio * (delta ?: 1f))
                        }
                    }
                }

                // Double tap does nothing.
                override fun onDoubleTap(x: Float, y: Float) {
                }

                // Tap coordinates are in previewView space; the view's metering factory maps them
                // to the camera's coordinates, so focus lands on what the user touched. FLAG_AF
                // restricts the action to autofocus, and auto-cancel ends it after three seconds.
                override fun onSingleTap(x: Float, y: Float) {
                    getBinding()?.let {
                        //获取焦点工厂
                        val factory = it.previewView.meteringPointFactory
                        //放在有效点上
                        val point = factory.createPoint(x, y)
                        //创建FocusMeteringAction对象
                        val action = FocusMeteringAction.Builder(
                            point, FocusMeteringAction.FLAG_AF
                        )
                            // 3秒后自动取消对焦
                            .setAutoCancelDuration(3, TimeUnit.SECONDS)
                            .build()

                        val bFocusMeteringSupported = cameraInfo.isFocusMeteringSupported(action)

                        // Unsupported actions are skipped, so no focus indicator appears.
                        if (bFocusMeteringSupported) {
                            // 停止正在进行的所有对焦、测光或白平衡扫描
                            cameraControl.cancelFocusAndMetering()
                            // Earlier scans are cancelled before the indicator starts, so a new
                            // tap restarts focusing instead of queuing behind the old one.
                            it.focusView.setDisappear(false)
                            it.focusView.startFocus(Point(x.toInt(), y.toInt()))
                            val future = cameraControl.startFocusAndMetering(action)
                            // The listener runs on cameraExecutor, so UI updates are posted back
                            // to the main thread; an ExecutionException becomes a null result and
                            // is shown as focus failure.
                            future.addListener({
                                val result: FocusMeteringResult? = try {
                                    future.get()
                                } catch (e: ExecutionException) {
                                    null
                                }
                                this@CameraActivity.runOnUiThread {
                                    it.focusView.setDisappear(true)
                                    if (result != null && result.isFocusSuccessful) {
                                        it.focusView.focusSuccess()
                                    } else {
                                        it.focusView.focusFailed()
                                    }
                                }
                            }, cameraExecutor)
                        }
                    }

                }
            })
        }

        getBinding()?.previewView?.setOnTouchListener(cameraxTouchListener)

    }

    /**
     * 切换闪光模式
     *
     */
    private fun cycleFlashMode() {
        if (!::imageCapture.isInitialized) return
        // flashMode starts at 0, so taps give OFF, ON, AUTO, OFF and so on; since bindCamera
        // starts in AUTO, the first tap turns flash off. The counter advances only after the mode
        // is applied.
        val state = flashMode % 3
        when (state) {
            0 -> {
                getBinding()?.flashIcon?.setImageResource(R.drawable.light_off)
                imageCapture.flashMode = ImageCapture.FLASH_MODE_OFF
            }
            1 -> {
                getBinding()?.flashIcon?.setImageResource(R.drawable.light_no)
                imageCapture.flashMode = ImageCapture.FLASH_MODE_ON
            }
            else -> {
                getBinding()?.flashIcon?.setImageResource(R.drawable.light_auto)
                imageCapture.flashMode = ImageCapture.FLASH_MODE_AUTO
            }
        }
        flashMode++

    }

    /**
     * shutdown lets queued callbacks finish but accepts no new ones.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 在活动销毁时关闭可重用线程
        cameraExecutor.shutdown()
    }

    /**
     * 摄像头初始化
     *
     */
    @SuppressLint("RestrictedApi")
    private fun observeCameraProvider() {
        // 添加监听器，当满足某个条件时，会在提供的执行器上执行可运行的-> 在主线程上执行绑定相机
        cameraProviderFuture.addListener({
            // The main executor is used because bindToLifecycle must run on the main thread; by
            // the time this runs the future is complete, so cameraProvider's get() does not block.
            bindCamera()
        }, ContextCompat.getMainExecutor(this))
    }

    override fun initImmersionBar() {
        // Settings are reset before the black status bar and automatic dark icons are applied.
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(statusBarColor)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .keyboardEnable(keyboardEnable)
            .init()
    }

    /**
     * 拍照并保存
     *
     */
    private suspend fun saveAvatarPhoto() {
        // mkdir creates only the CameraPhoto folder itself, whose parent is the storage root.
        if (!photoDir.exists()) {
            photoDir.mkdir()
        }
        // Suspends until the camera callback delivers a rotated bitmap or an IOException.
        val bitmap = takePicture()
        // If the binding is gone, the method returns before addWatermark, so nothing is drawn or
        // saved.
        val imageView = getBinding()?.photoPreview ?: return
        // addWatermark runs before the request is built, so the file is written before the preview
        // updates.
        imageView.context.imageLoader.enqueue(ImageRequest.Builder(imageView.context).data(addWatermark(bitmap)).target(imageView).build())
    }

    /**
     * Turns the callback API into a suspend call; the callback itself runs on cameraExecutor, and
     * each branch resumes the continuation once.
     */
    private suspend fun takePicture(): Bitmap = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine {
            imageCapture.takePicture(cameraExecutor, object : ImageCapture.OnImageCapturedCallback() {
                @SuppressLint("UnsafeOptInUsageError", "RestrictedApi")
                override fun onCaptureSuccess(image: ImageProxy) {
                    super.onCaptureSuccess(image)
                    val rotation = image.imageInfo.rotationDegrees
                    // ImageCapture's in-memory output defaults to JPEG, so plane 0 holds the whole
                    // compressed image and BitmapFactory can decode it directly.
                    val buffer: ByteBuffer = image.planes[0].buffer
                    // rewind together with capacity reads the entire buffer from the start,
                    // whatever its current position.
                    buffer.rewind()
                    val bytes = ByteArray(buffer.capacity())
                    buffer.get(bytes)
                    // The decoded bitmap is then rotated by rotationDegrees; the flag passed is
                    // isBackCamera as stored, which is true while the front lens is bound.
                    val bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.size)
                    // 转向
                    val finalBitmap = BitmapWatermarkUtil.rotate(rotation, bitmap, isBackCamera)
                    // The ImageProxy is closed before resuming so the camera can reuse its buffer
                    // for the next capture.
                    image.close()
                    it.resume(finalBitmap)
                }

                override fun onError(error: ImageCaptureException) {
                    error.printStackTrace()
                    // 异常时的写回调逻辑
                    Log.d("CameraMainActivity", Unit.toString())
                    // Wrapped as IOException so launchCapture's catch handles it.
                    it.resumeWithException(IOException("保存失败"))
                }
            })
        }
    }

    /**
     * 切换摄像头
     *
     * @param isTurn
     */
    @SuppressLint("RestrictedApi")
    private fun switchCamera(isTurn: Boolean) {
        // 调整CameraSelector的状态为前/后置摄像头
        if (isTurn) {
            // isTurn true selects the back lens, false the front; the same imageCapture is rebound
            // afterwards, so its flash mode carries over.
            getBinding()?.cameraTurn?.setBackgroundResource(R.drawable.camera_turn_no)
            cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
        } else {
            getBinding()?.cameraTurn?.setBackgroundResource(R.drawable.camera_turn_off)
            cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
        }
        bindCameraUseCases(cameraProvider, cameraSelector, imageCapture)
    }

}
