package cn.obbenix.job_hunting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import host.AppHost
import host.AppHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A worker's card: collecting and sharing another's and sending them a job, switching one's own hunting status, saving and taking out an interview video. */
@RunWith(RobolectricTestRunner::class)
class WorkerCardTest {

    private fun Activity.rows() = findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun Activity.row(title: String) = rows().firstOrNull { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == title }

    private fun card(id: Long = 0L) = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.WorkerCardActivity").putExtra("huntCardId", id))

    private fun mine() = StandInBackend.collection("workerCards").first { it["userId"] == 7L }

    @Test
    fun collectSwitchStatusAndSaveVideo() {
        UserManager.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t7", "userId" to 7L))
        UserManager.setToken("t7")
        UserManager.save(User(id = 7L))
        StandInBackend.collection("users").add(mutableMapOf("id" to 7L, "verifiedStatus" to 2))
        val cards = StandInBackend.collection("workerCards")
        cards.add(mutableMapOf("id" to 5L, "userId" to 8L, "realNameCertificationInfo" to mapOf("name" to "王工", "personId" to 1008L), "workAge" to 6))
        cards.add(mutableMapOf("id" to 6L, "userId" to 7L, "realNameCertificationInfo" to mapOf("name" to "张三", "personId" to 1007L)))

        // Another worker's card: collected, then taken out again.
        val other = card(5L)
        waitFor { other.row("王工") != null }
        assertEquals("6年工龄", other.row("王工")!!.findViewById<TextView>(R.id.tvSubTitle)!!.text.toString())
        val star = other.findViewById<android.widget.ImageView>(R.id.jobCollectionImage)!!
        star.performClick()
        waitFor { StandInBackend.collection("collects").size == 1 && shadowOf(star.drawable).createdFromResId == R.drawable.job_collection_icon_select }
        assertEquals(R.drawable.job_collection_icon_select, shadowOf(star.drawable).createdFromResId)
        star.performClick()
        waitFor { StandInBackend.collection("collects").isEmpty() }
        assertEquals(0, StandInBackend.collection("collects").size)
        // Shared to WeChat through its SDK, which finds no WeChat on this phone.
        other.findViewById<View>(R.id.jobShardImage)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "您还未安装微信" }
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast())
        // One of the user's open jobs is sent to this worker.
        StandInBackend.collection("recruits").add(mutableMapOf("publisherId" to 7L, "jobId" to 11L, "title" to "瓦工", "status" to "OPEN"))
        other.findViewById<View>(R.id.jobSend)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val jobs = ShadowAlertDialog.getLatestAlertDialog().listView
        waitFor { jobs.adapter.count == 1 }
        jobs.performItemClick(null, 0, 0L)
        waitFor { ShadowToast.getTextOfLatestToast() == "发送成功" }
        assertEquals(listOf(5L), StandInBackend.collection("invitations").map { it["cardId"] })

        // One's own card: the status can't switch until places and work types are filled in.
        var own = card()
        waitFor { own.row("找活信息") != null }
        assertEquals("我的名片", own.findViewById<cn.obbenix.ui.weights.AxzTitleBar>(R.id.titleBar)!!.titleView.text.toString())
        mine()["huntStatusCode"] = "HUNTING"
        mine()["expectAddresses"] = listOf(mapOf("city" to "杭州"))
        own = card()
        waitFor { own.row("找活信息") != null }
        own.row("找活信息")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 1, 1L)
        waitFor { ShadowDialog.getLatestDialog() is cn.obbenix.ui.dialogs.CommDialog }
        assertEquals("HUNTING", mine()["huntStatusCode"])
        mine()["expectJobs"] = listOf(mapOf("professionName" to "木工"))
        own = card()
        waitFor { own.row("找活信息") != null }
        own.row("找活信息")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 1, 1L)
        waitFor { mine()["huntStatusCode"] == "NOT_HUNTING" }
        assertEquals("NOT_HUNTING", mine()["huntStatusCode"])
        waitFor { ShadowToast.getTextOfLatestToast() == "已切换到暂不找活" }
        assertEquals("已切换到暂不找活", ShadowToast.getTextOfLatestToast())

        // A picked video is uploaded, then saved to the card; the card opens it again, and it is taken out.
        val file = File.createTempFile("interview", ".mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val video = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.AddPreviewVideoActivity")
            .putExtra("videoInfo", """[{"videoUrl":"${file.path}","videoTime":12,"videoStatus":"NOT_UPLOAD"}]"""))
        val save = video.findViewById<View>(R.id.saveButton)!!
        waitFor { save.isShown }
        save.performClick()
        waitFor { video.isFinishing }
        val saved = mine()["videoInfo"] as Map<*, *>
        assertEquals(listOf("APPROVED", 12), listOf(saved["videoStatus"], (saved["videoTime"] as Number).toInt()))
        assertEquals(true, StandInBackend.collection("oss").any { it["url"] == saved["videoUrl"] })
        own = card()
        waitFor { own.row("面试视频") != null }
        assertEquals("12秒", own.row("面试视频")!!.findViewById<TextView>(R.id.tvSubTitle)!!.text.toString())
        own.row("面试视频")!!.performClick()
        val editor = AppHost.follow(own)
        editor.findViewById<cn.obbenix.job_hunting.weight.VideoPreviewView>(R.id.videoPreviewView)!!.deleteImage.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(cn.obbenix.resources.R.id.tvYes)!!.performClick()
        waitFor { mine()["videoInfo"] == null }
        assertEquals(null, mine()["videoInfo"])
    }
}
