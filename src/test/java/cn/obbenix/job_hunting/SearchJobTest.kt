package cn.obbenix.job_hunting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search jobs: a keyword lists the matching published jobs, newest first, and is kept in the history. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    private fun Activity.texts(id: Int, textId: Int? = null): List<String> = findViewById<RecyclerView>(id)!!.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
            .map { if (textId != null) it.findViewById<TextView>(textId) else (it as ViewGroup).getChildAt(0) }
            .filterIsInstance<TextView>().map { it.text.toString() }
    }

    @Test
    fun keywordListsMatchingJobsAndIsKept() {
        AppHost.useStandInBackend()
        listOf("招木工", "招电工", "急招木工").forEachIndexed { i, title ->
            StandInBackend.collection("recruits").add(mutableMapOf("title" to title, "address" to "杭州", "updateTime" to i))
        }
        val activity = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.HomeSearchJobActivity"))
        val search = activity.findViewById<EditText>(R.id.editSearch)!!
        search.apply { setText("木工"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        run { repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (activity.texts(R.id.recyclerView).size == 2) return@run; Thread.sleep(50) } }
        assertEquals(listOf("急招木工", "招木工"), activity.texts(R.id.recyclerView))

        search.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("木工"), activity.texts(R.id.recyclerViewHistory, R.id.tvContent))
    }

    @Test
    fun searchJobKeepsKeywordInHistoryShownNextTime() {
        AppHost.useStandInBackend()
        val intent = Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.SearchJobActivity")
        val first = AppHost.start(intent)
        first.findViewById<EditText>(R.id.editSearch)!!.apply { setText("瓦工"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, first.findViewById<View>(R.id.layoutHistory)!!.visibility)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.resultLayout)!!.visibility)
        first.finish()
        val next = AppHost.start(intent)
        assertEquals(View.VISIBLE, next.findViewById<View>(R.id.layoutHistory)!!.visibility)
        assertEquals(listOf("瓦工"), next.texts(R.id.recyclerViewHistory, R.id.tvContent))
    }
}
