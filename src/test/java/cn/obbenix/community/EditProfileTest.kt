package cn.obbenix.community

import android.Manifest
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.AuthRoutes
import backend.CommunityRoutes
import backend.StandInBackend
import cn.obbenix.community.ui.EditContextInfoActivity
import cn.obbenix.community.ui.EditWorkInfoActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.services.ServiceLocator
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import eventbus.AppEventBus
import java.io.File
import host.AppHost
import host.AppHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Edit profile (/community/editWorkInfo): avatar, nickname and affective state are saved to the back-end. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    /** A picture as a camera or album file holds it. */
    private fun png() = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    @Test
    fun nicknameAndAffectiveStateAreSaved() {
        UserManager.clear()
        AppHost.useStandInBackend()
        AuthRoutes.users.add(mutableMapOf("id" to 7L, "personId" to 1007L, "phoneNumber" to "13800000007"))
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t7", "userId" to 7L))
        UserManager.setToken("t7")
        UserManager.save(User(id = 7L))
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ServiceLocator.getInstance().navigate("/community/editWorkInfo", app) {}
        val edit = AppHost.start(shadowOf(app).nextStartedActivity) as EditWorkInfoActivity

        // An empty nickname is refused before anything is sent.
        edit.findViewById<View>(R.id.makeSureBt)!!.performClick()
        assertEquals("昵称不可为空", ShadowToast.getTextOfLatestToast())

        edit.findViewById<EditText>(R.id.etNickName)!!.setText("老张")
        // The avatar is picked from the gallery and uploaded.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        edit.findViewById<View>(R.id.clHead)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val photoDialog = edit.supportFragmentManager.findFragmentByTag("SelectPhotoDialog") as DialogFragment
        photoDialog.dialog!!.findViewById<View>(R.id.textSecond)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)
        val photo = File(app.cacheDir, "head.png").apply { writeBytes(png()) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(app, photo.path)))
        waitFor { StandInBackend.collection("oss").isNotEmpty() }
        edit.findViewById<View>(R.id.clAffective)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (edit as FragmentActivity).supportFragmentManager.findFragmentByTag("SelectAffectiveDialog") as DialogFragment
        val rows = dialog.dialog!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { rows.childCount == 4 }
        rows.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("恋爱中", edit.findViewById<TextView>(R.id.tvAffectiveState)!!.text.toString())

        // Save again once the button's double-tap guard has passed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        edit.findViewById<View>(R.id.makeSureBt)!!.performClick()
        waitFor { edit.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        val profile = CommunityRoutes.profiles.first { it["personId"] == 1007L }
        assertEquals("老张", profile["nickname"])
        assertEquals(2, (profile["affectiveState"] as Number).toInt())
        assertEquals(StandInBackend.collection("oss").single()["url"], profile["avatarUrl"])
        assertTrue(edit.isFinishing)

        // The person's page shows the new avatar, loaded from the address the upload answered.
        ServiceLocator.getInstance().navigate("/community/CommunityUserHomePage", app) { it.withLong("personId", 1007L) }
        val head = AppHost.start(shadowOf(app).nextStartedActivity).findViewById<ImageView>(R.id.userHead)!!
        waitFor { head.drawable != null }
        assertTrue(head.drawable is BitmapDrawable)
    }

    /** The intro editor counts what is typed, refuses more than five lines and hands on the trimmed text. */
    @Test
    fun introKeepsToFiveLines() {
        AppHost.useStandInBackend()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val editor = AppHost.start(android.content.Intent(app, EditContextInfoActivity::class.java)
            .putExtra("isInputNickName", false).putExtra("data", "木工"))
        val intro = editor.findViewById<EditText>(R.id.inputIntro)!!
        assertEquals("2/110", editor.findViewById<TextView>(R.id.introCount)!!.text.toString())
        intro.setText("1\n2\n3\n4\n5\n6")
        editor.findViewById<View>(R.id.submit)!!.performClick()
        assertEquals("最多只支持五行", ShadowToast.getTextOfLatestToast())
        intro.setText("  十年木工\n会看图纸\n")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        editor.findViewById<View>(R.id.submit)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("十年木工\n会看图纸", AppEventBus.get<String>("updateIntro").value)
        assertTrue(editor.isFinishing)
    }
}
