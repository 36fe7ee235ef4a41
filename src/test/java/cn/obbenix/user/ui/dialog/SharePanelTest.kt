package cn.obbenix.user.ui.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.user.R
import host.AppHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SharePanelTest {

    /** Both entries show; sharing to WeChat loads the image and hands it to the SDK, which finds no WeChat on this phone. */
    @Test
    fun sharesAnImageToWeChat() {
        signedInWithTwoIdentities()
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)) as FragmentActivity
        val image = File(main.cacheDir, "share.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val panel = SharePanelDialog.newInstance("", image.path, "8x8")
        panel.show(main.supportFragmentManager, "share")
        shadowOf(Looper.getMainLooper()).idle()
        val view = panel.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.shareWxFriend)!!.visibility)
        ShadowLog.clear()
        view.findViewById<View>(R.id.shareWxSession)!!.performClick()
        run { repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (ShadowLog.getLogs().any { "MicroMsg" in it.tag }) return@run; Thread.sleep(50) } }
        assertTrue(ShadowLog.getLogs().map { it.tag + ": " + it.msg }.toString(), ShadowLog.getLogs().any { "MicroMsg" in it.tag })
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
