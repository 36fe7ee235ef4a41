package cn.obbenix.job_hunting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.job_hunting.pojo.ConditionBean
import cn.obbenix.job_hunting.weight.WorkerFilterView
import cn.obbenix.manager.ui.module.common.region.SelectRegionDialogFragment
import host.AppHost
import host.AppHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.applets.module.AppletsUtils
import io.dcloud.feature.sdk.DCUniMPActivity
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Find workers: the worker cards by profession tab, sort, city and filter. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class LookingWorkerTest {

    private fun Activity.shown(): List<String> = findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)!!.text.toString() }
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun Activity.expect(vararg names: String) {
        waitFor { shown() == names.toList() }
        assertEquals(names.toList(), shown())
    }

    @Test
    fun listsWorkersByTabSortCityAndFilter() {
        AppHost.useStandInBackend()
        listOf(Triple("张木工", "木工", 3), Triple("李电工", "电工", 12), Triple("王木工", "木工", 15), Triple("赵木工", "木工", 8)).forEachIndexed { i, (name, work, age) ->
            StandInBackend.collection("workerCards").add(mutableMapOf("id" to i + 1, "realNameCertificationInfo" to mapOf("name" to name), "professions" to listOf(work),
                "workAge" to age, "cityCode" to if (i == 2) "110100" else "330100", "score" to listOf(80, 90, 70, 60)[i], "updateTime" to i))
        }
        val activity = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.LookingWorkerActivity"))
        activity.expect("赵木工", "王木工", "李电工", "张木工")

        (activity.findViewById<View>(R.id.indicator)!!.withText("木工")!!.parent as View).performClick()
        activity.expect("赵木工", "王木工", "张木工")
        val filterRow = activity.findViewById<View>(R.id.llFilterView)!!
        filterRow.withText("评分")!!.performClick()
        activity.expect("张木工", "王木工", "赵木工")
        // The city picker: the user picks Hangzhou in the region dialog.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        (filterRow as WorkerFilterView).selectCityLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = (activity as FragmentActivity).supportFragmentManager.fragments.single { it is SelectRegionDialogFragment }.requireView()
        picker.withText("浙江省")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        picker.withText("杭州市")!!.performClick()
        picker.findViewById<View>(R.id.tvYes)!!.performClick()
        activity.expect("张木工", "赵木工")

        (filterRow.withText("筛选")!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("JobFiltrateDialog") as DialogFragment
        val conditions = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { conditions.childCount == 2 }
        (conditions.adapter as BaseListAdapter<ConditionBean, *>).data[1].items!!.first { it.code == "MAX" }.apply { isSelect = true; value = "5" }
        dialog.requireView().findViewById<View>(R.id.makeSureBt)!!.performClick()
        activity.expect("张木工")
        assertEquals("筛选(1)", (filterRow.withText("筛选(1)") as TextView).text.toString())
    }

    @Test
    fun publishOpensTheChooserAndABannerItsLink() {
        signedInWithTwoIdentities()
        // The applet the banner leads to, installed in the applet runtime.
        val wgt = File(RuntimeEnvironment.getApplication().cacheDir, "banner.wgt")
        ZipOutputStream(wgt.outputStream()).use {
            it.putNextEntry(ZipEntry("manifest.json")); it.write("""{"id":"__UNI__B","version":{"name":"1","code":1}}""".toByteArray())
        }
        AppletsUtils.releaseWgtToRunPathFromPath(wgt.path) { _, _ -> }
        StandInBackend.collection("banners").add(mutableMapOf("jumpUrl" to "__UNI__B#pages/index/index"))
        val page = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.LookingWorkerActivity"))

        page.findViewById<View>(R.id.releaseJob)!!.performClick()
        val chooser = AppHost.follow(page, Duration.ofMillis(300))
        assertEquals("SelectRecruitModelActivity", chooser.javaClass.simpleName)
        chooser.finish()
        AppHost.follow(chooser, Duration.ofMillis(100))

        val banners = page.findViewById<RecyclerView>(R.id.bannerRecyclerView)!!
        waitFor { banners.childCount == 1 }
        banners.getChildAt(0).performClick()
        val applet = AppHost.follow(page, Duration.ofMillis(300))
        assertEquals("__UNI__B", (applet as DCUniMPActivity).intent.getStringExtra("appid"))
    }
}
