package cn.obbenix.camerax

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.obbenix.services.ServiceLocator
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** The watermark camera: a style is picked, the photo is taken with that watermark on it and saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTest {

    @Test
    fun takesAPhotoWithTheChosenWatermarkAndSavesIt() {
        AppHost.useStandInBackend()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        ServiceLocator.getInstance().navigate("/camera/WatermarkCameraActivity", app)
        val camera = AppHost.start(shadowOf(app).nextStartedActivity, java.time.Duration.ofSeconds(1))
        assertTrue(camera is CameraActivity)

        camera.findViewById<View>(R.id.layout_watermark)!!.performClick()
        val styles = AppHost.follow(camera, java.time.Duration.ofSeconds(1))
        assertTrue(styles is WaterMarkActivity)
        styles.findViewById<View>(R.id.style_3)!!.performClick()
        assertEquals(camera, AppHost.follow(styles, java.time.Duration.ofSeconds(1)))
        val watermark = camera.findViewById<ViewGroup>(R.id.content_layout)!!.getChildAt(0)
        assertEquals("所在位置信息", watermark.findViewById<TextView>(R.id.camera_location)!!.text.toString())
        assertTrue(watermark.findViewById<TextView>(R.id.camera_time)!!.text.startsWith(SimpleDateFormat("yyyy.MM.dd").format(Date())))

        val dir = File(Environment.getExternalStorageDirectory(), "CameraPhoto")
        camera.findViewById<View>(R.id.captureBt)!!.performClick()
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (dir.listFiles().orEmpty().isNotEmpty()) return@repeat; Thread.sleep(50) }
        val photo = dir.listFiles()!!.single().readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(640 to 480, photo.width to photo.height)
        // the watermark (a dark box at the top left) stands on the front lens's frame
        val (mark, frame) = Color.red(photo.getPixel(2, 2)) to Color.red(photo.getPixel(630, 470))
        assertTrue("$mark $frame", mark + 10 < frame)
    }
}
