package cn.obbenix.frame

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.frame.ui.OrgStructActivity
import cn.obbenix.home.ui.MainActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrgStructTest {

    @Test
    fun walksDepartmentsByNodeAndBreadcrumbAndListsMembers() {
        entWithDepartments()
        StandInBackend.collection("frame_nodes").add(mutableMapOf("orgNodeId" to 4, "parentId" to 2, "nodeName" to "测量组", "nodeType" to 1, "workspaceId" to 7, "workspaceType" to 1, "ouId" to 70))
        StandInBackend.collection("frame_members").apply {
            clear()
            add(mutableMapOf("personId" to 5, "realName" to "张三", "phone" to "13800000005", "orgNodeId" to 4))
        }
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)) as MainActivity
        main.findViewById<View>(cn.obbenix.home.R.id.tabContactView)!!.performClick()
        val tab = main.supportFragmentManager.fragments.first { it is AddressBookFragment }
        waitFor { texts(tab.requireView()).contains("工程部") }
        click(tab.requireView().findViewById(R.id.recyclerView)!!, "工程部")
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val page = AppHost.follow(main) as OrgStructActivity
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        val crumbs = page.findViewById<RecyclerView>(R.id.breadCrumbRecycler)!!

        // The department's sub-department, with the members under it counted.
        waitFor { texts(list).contains("测量组") }
        assertEquals(listOf("测量组", "（1人）"), texts(list).filter { it.isNotEmpty() })
        // Entering it lists its member and adds its crumb.
        click(list, "测量组")
        waitFor { texts(list).contains("张三 ") }
        assertEquals(listOf("工程部 >", "测量组"), texts(crumbs))
        // The first crumb goes back up.
        click(crumbs, "工程部 >")
        waitFor { texts(list).contains("测量组") }
        assertEquals(listOf("测量组", "（1人）"), texts(list).filter { it.isNotEmpty() })
        assertEquals(listOf("工程部"), texts(crumbs))
    }
}
