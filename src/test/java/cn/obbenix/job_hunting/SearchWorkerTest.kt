package cn.obbenix.job_hunting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import host.AppHost
import host.AppHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Search workers: a keyword and the filter dialog give the matching worker cards. */
@RunWith(RobolectricTestRunner::class)
class SearchWorkerTest {

    @Before
    fun setUp() {
        AppHost.useStandInBackend()
        listOf(Triple("张木工", "木工", 3), Triple("李木工", "木工", 12), Triple("王电工", "电工", 5)).forEachIndexed { i, (name, work, age) ->
            StandInBackend.collection("workerCards").add(mutableMapOf("id" to i + 1, "realNameCertificationInfo" to mapOf("name" to name),
                "professions" to listOf(work), "workAge" to age, "updateTime" to i))
        }
    }

    private fun open(): Activity = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.HomeSearchWorkerActivity"))

    private fun Activity.shown(): List<String> = findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        (0 until list.childCount).map { (list.getChildAt(it) as ViewGroup).getChildAt(0) }.filterIsInstance<TextView>().map { it.text.toString() }
    }

    @Test
    fun keywordThenFilterGivesMatchingWorkers() {
        val activity = open()
        activity.findViewById<EditText>(R.id.editSearch)!!.apply { setText("木工"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        waitFor { activity.shown().size == 2 }
        assertEquals(listOf("李木工", "张木工"), activity.shown())

        activity.findViewById<View>(R.id.filter)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("JobFiltrateDialog") as DialogFragment
        val conditions = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { conditions.childCount == 2 }
        // 工龄: at most 10 years is typed into the age condition; 工种: 木工 is picked.
        (conditions.adapter as cn.obbenix.base.adapter.BaseListAdapter<cn.obbenix.job_hunting.pojo.ConditionBean, *>).data[1].items!!
            .first { it.code == "MAX" }.apply { isSelect = true; value = "10" }
        val values = conditions.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { values.childCount == 2 }
        (0 until values.childCount).map { values.getChildAt(it).findViewById<TextView>(R.id.tvTitle)!! }.first { it.text == "木工" }.performClick()
        dialog.requireView().findViewById<View>(R.id.makeSureBt)!!.performClick()

        waitFor { activity.shown() == listOf("张木工") }
        assertEquals(listOf("张木工"), activity.shown())
        // Clearing the keyword shows the kept search history.
        activity.findViewById<EditText>(R.id.editSearch)!!.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("木工"), activity.findViewById<RecyclerView>(R.id.recyclerViewHistory)!!.let { h ->
            (0 until h.childCount).map { h.getChildAt(it).findViewById<TextView>(R.id.tvContent)!!.text.toString() }
        })
    }

    @Test
    fun filterWithoutKeywordAsksForOne() {
        val activity = open()
        activity.findViewById<View>(R.id.filter)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("JobFiltrateDialog") as DialogFragment
        waitFor { dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.childCount == 2 }
        dialog.requireView().findViewById<View>(R.id.makeSureBt)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertEquals(0, activity.shown().size)
    }
}
