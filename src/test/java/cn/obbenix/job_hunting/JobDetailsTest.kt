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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** A job's details: a worker collects it and calls its publisher; the publisher invites workers and closes it. */
@RunWith(RobolectricTestRunner::class)
class JobDetailsTest {

    private fun Activity.rows(): List<String?> = findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() }
    }

    private fun open(jobId: Long) = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.JobDetailsActivity").putExtra("jobId", jobId))

    private fun Activity.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun workerCollectsAndCallsThenPublisherInvitesAndCloses() {
        UserManager.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t7", "userId" to 7L))
        UserManager.setToken("t7")
        UserManager.save(User(id = 7L))
        StandInBackend.collection("users").add(mutableMapOf("id" to 7L, "verifiedStatus" to 2))
        StandInBackend.collection("users").add(mutableMapOf("id" to 8L, "personId" to 1008L, "realName" to "李老板", "phoneNumber" to "13800000008"))
        val recruits = StandInBackend.collection("recruits")
        recruits.add(mutableMapOf("publisherId" to 8L, "jobId" to 9L, "recruitId" to 1L, "title" to "木工", "professions" to listOf("木工"), "status" to "OPEN"))
        recruits.add(mutableMapOf("publisherId" to 8L, "jobId" to 10L, "recruitId" to 2L, "title" to "电工", "status" to "OPEN"))
        recruits.add(mutableMapOf("publisherId" to 7L, "jobId" to 11L, "recruitId" to 3L, "title" to "瓦工", "professions" to listOf("瓦工"), "status" to "OPEN"))

        val worker = open(9L)
        val list = worker.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { list.adapter!!.itemCount == 5 }
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(listOf("木工", "发布信息", "基本信息"), worker.rows().take(3))
        assertEquals(listOf(false, true, true), listOf(R.id.tvClose, R.id.tvContact, R.id.llCollect).map { worker.shown(it) })
        // Collecting, then taking it out again: each click sends the state the page shows.
        worker.findViewById<View>(R.id.llCollect)!!.performClick()
        // The page shows it collected before the user takes it out again.
        val icon = worker.findViewById<android.widget.ImageView>(R.id.ivCollect)!!
        waitFor { shadowOf(icon.drawable).createdFromResId == R.drawable.job_collection_icon_select }
        assertEquals(1, StandInBackend.collection("jobCollects").size)
        worker.findViewById<View>(R.id.llCollect)!!.performClick()
        waitFor { StandInBackend.collection("jobCollects").isEmpty() }
        assertEquals(0, StandInBackend.collection("jobCollects").size)
        worker.findViewById<View>(R.id.tvContact)!!.performClick()
        waitFor { shadowOf(worker.application).peekNextStartedActivity() != null }
        assertEquals("tel: 13800000008", shadowOf(worker.application).nextStartedActivity.data.toString())

        val publisher = open(11L)
        // The layout shows every button until the job's button state arrives.
        waitFor { !publisher.shown(R.id.tvContact) }
        assertEquals(listOf(true, true, false), listOf(R.id.tvClose, R.id.tvInvite, R.id.tvContact).map { publisher.shown(it) })
        publisher.findViewById<View>(R.id.tvInvite)!!.performClick()
        waitFor { !publisher.findViewById<View>(R.id.tvInvite)!!.isEnabled }
        assertEquals("已邀请工人", publisher.findViewById<TextView>(R.id.tvInvite)!!.text.toString())
        publisher.findViewById<View>(R.id.tvClose)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(cn.obbenix.resources.R.id.tvYes)!!.performClick()
        waitFor { !publisher.shown(R.id.tvClose) }
        assertEquals("CLOSED", recruits.first { it["jobId"] == 11L }["status"])
        assertEquals(false, publisher.shown(R.id.tvClose))
    }

    /** The device's geocoder: the phone stands in Hangzhou's Xihu district (area code 330106). */
    @Implements(android.location.Geocoder::class)
    class XihuGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<android.location.Address> =
            listOf(android.location.Address(java.util.Locale.CHINA).apply {
                setAddressLine(0, "浙江省杭州市西湖区"); locality = "杭州市"; adminArea = "浙江省"
                extras = android.os.Bundle().apply { putString("adcode", "330106") }
            })
    }

    @Test
    @Config(shadows = [XihuGeocoder::class])
    fun detailsShowTheDistanceToTheJob() {
        UserManager.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t7", "userId" to 7L))
        UserManager.setToken("t7")
        UserManager.save(User(id = 7L))
        StandInBackend.collection("recruits").add(mutableMapOf("publisherId" to 8L, "jobId" to 12L, "recruitId" to 4L, "title" to "钢筋工", "status" to "OPEN",
            "professions" to listOf("钢筋工"), "recruit" to mapOf("recruitAddress" to mapOf("fullName" to "西湖区", "lat" to 30.30, "lng" to 120.10))))
        // The phone stands 0.1 degree of latitude south of the job: about 11 km.
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val here = android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 30.20; longitude = 120.10 }
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).simulateLocation(here)

        val page = open(12L)
        waitFor { page.rows().any { it == "基本信息" } && page.basicInfo()?.contains("距你") == true }
        assertEquals("钢筋工 · 距你11.1km", page.basicInfo())
    }

    private fun Activity.basicInfo(): String? = findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "基本信息" }
            ?.findViewById<TextView>(R.id.tvSubTitle)?.text?.toString()
    }
}
