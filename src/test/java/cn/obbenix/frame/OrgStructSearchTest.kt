package cn.obbenix.frame

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.frame.ui.OrgStructSearchActivity
import cn.obbenix.home.ui.MainActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Search in a node, opened from the organisation page's search bar. */
@RunWith(RobolectricTestRunner::class)
class OrgStructSearchTest {

    @Test
    fun findsMembersOfTheNodeByKeyword() {
        entWithDepartments()
        StandInBackend.collection("frame_nodes").add(mutableMapOf("orgNodeId" to 4, "parentId" to 2, "nodeName" to "测量组", "nodeType" to 1, "workspaceId" to 7, "workspaceType" to 1, "ouId" to 70))
        StandInBackend.collection("frame_members").apply {
            clear()
            add(mutableMapOf("personId" to 5, "realName" to "张三", "phone" to "13800000005", "orgNodeId" to 4))
            add(mutableMapOf("personId" to 6, "realName" to "张四", "phone" to "13800000006", "orgNodeId" to 3))
        }
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)) as MainActivity
        main.findViewById<View>(cn.obbenix.home.R.id.tabContactView)!!.performClick()
        val tab = main.supportFragmentManager.fragments.first { it is AddressBookFragment }
        waitFor { texts(tab.requireView()).contains("工程部") }
        click(tab.requireView().findViewById(R.id.recyclerView)!!, "工程部")
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val org = AppHost.follow(main)
        waitFor { texts(org.findViewById<View>(R.id.recyclerView)!!).contains("测量组") }
        org.findViewById<View>(R.id.searchTv)!!.performClick()
        val page = AppHost.follow(org) as OrgStructSearchActivity
        val results = page.findViewById<RecyclerView>(R.id.allRecyclerView)!!

        // Members anywhere under 工程部 only.
        page.findViewById<EditText>(R.id.searchEt)!!.apply { setText("张"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        waitFor { texts(results).contains("张三") }
        assertEquals(listOf("张三", "13800000005"), texts(results).filter { it.isNotEmpty() })
        assertEquals("搜索结果", page.findViewById<android.widget.TextView>(R.id.resultTitleTv)!!.text.toString())
        // No match shows the empty state.
        page.findViewById<EditText>(R.id.searchEt)!!.apply { setText("无此人"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        waitFor { texts(results).contains("暂无搜索结果") }
        assertEquals(listOf("暂无搜索结果"), texts(results).filter { it.isNotEmpty() })
        // Cleared, the field shows the keywords searched, newest first.
        page.findViewById<EditText>(R.id.searchEt)!!.setText("")
        val history = page.findViewById<View>(R.id.searchRecyclerView)!!
        waitFor { texts(history).isNotEmpty() }
        assertEquals(listOf("无此人", "张"), texts(history))
    }
}
