package cn.obbenix.setting.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.setting.R
import cn.obbenix.ui.dialogs.TellPhoneDialog
import host.AppHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.ui.module.main.mine.SetActivity
import com.bumptech.glide.Glide
import com.zenletor.core.widget.SuperItemView
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    private fun start(type: Class<*>) = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), type.name), Duration.ofSeconds(1))

    /** Permissions show granted or not; the network test reaches the back-end; the hotline dialog dials. */
    @Test
    fun permissionsNetTestAndHotline() {
        signedInWithTwoIdentities()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val permissions = start(PermissionManagerActivity::class.java).findViewById<RecyclerView>(R.id.recycler)!!
        assertEquals(listOf("消息通知", "位置", "相机", "相册"), permissions.texts(R.id.tvTitle))
        assertEquals(listOf("去设置", "去设置", "已开启", "去设置"), permissions.texts(R.id.opt))

        val netTest = start(NetTestActivity::class.java)
        val checks = netTest.findViewById<RecyclerView>(R.id.recycler)!!
        run { repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (checks.texts(R.id.value).none { it == "检测中…" }) return@run; Thread.sleep(50) } }
        assertEquals(listOf("网络连接", "服务器连接"), checks.texts(R.id.label))
        assertTrue(checks.texts(R.id.value).toString(), checks.texts(R.id.value)[1].startsWith("可访问"))

        TellPhoneDialog.newInstance("400 000 0000").show((netTest as FragmentActivity).supportFragmentManager, "TellPhoneDialog")
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(cn.obbenix.resources.R.id.phoneNumberTv)!!.performClick()
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:400 000 0000", dial.action to dial.data.toString())
    }

    private fun View.labels(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).labels() }
        else -> emptyList()
    }

    /** Mine → 设置: the rows open the number change, permissions and network test; the image cache shows its size and clears. */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    fun settingsFromTheMineTab() {
        signedInWithTwoIdentities()
        val app = RuntimeEnvironment.getApplication()
        val cached = java.io.File(Glide.getPhotoCacheDir(app), "image.0").apply { writeBytes(ByteArray(4096)) }
        val main = AppHost.start(Intent().setClassName(app, MainActivity::class.java.name))
        main.findViewById<android.view.View>(cn.obbenix.home.R.id.tabMineView)!!.performClick()
        AppHost.follow(main, Duration.ofSeconds(1))
        (main.findViewById<View>(cn.obbenix.manager.R.id.rvMenu)!!.labels().first { it.text.toString() == "设置" }.parent as View).performClick()
        val set = AppHost.follow(main, Duration.ofSeconds(1)) as SetActivity
        val cache = set.findViewById<SuperItemView>(cn.obbenix.manager.R.id.itemCache)!!
        assertEquals(Formatter.formatFileSize(app, 4096), cache.rightTextView.text.toString())
        cache.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(cn.obbenix.resources.R.id.tvYes)!!.performClick()
        // The page reads the size again half a second after the clearing: the clock runs while the disk is cleared.
        var tries = 0
        while ((cached.exists() || cache.rightTextView.text.toString() == Formatter.formatFileSize(app, 4096)) && tries++ < 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50)
        }
        assertTrue(!cached.exists())
        assertEquals(Formatter.formatFileSize(app, Glide.getPhotoCacheDir(app)?.walk()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L), cache.rightTextView.text.toString())
        for ((row, page) in listOf(cn.obbenix.manager.R.id.itemMobile to InputMobileActivity::class.java,
                cn.obbenix.manager.R.id.itemPermission to PermissionManagerActivity::class.java, cn.obbenix.manager.R.id.itemNetTest to NetTestActivity::class.java)) {
            set.findViewById<View>(row)!!.performClick()
            val shown = AppHost.follow(set, Duration.ofMillis(500))
            assertTrue(shown.javaClass.name, page.isInstance(shown))
            shown.finish()
        }
    }
}
