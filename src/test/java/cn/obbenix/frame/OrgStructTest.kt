package cn.obbenix.frame

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.frame.ui.OrgStructActivity
import cn.obbenix.home.ui.MainActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import addressbook2.PermissionCache
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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

    @Test
    fun exitsTheUnitFromItsNode() {
        entWithDepartments()
        UserManager.save(User(id = 9, personId = 5))
        PermissionCache.saveFeatureCodes(listOf("app:cmp_ent_exit_btn"))
        StandInBackend.collection("frame_members").apply {
            clear()
            add(mutableMapOf("personId" to 5, "realName" to "张三", "orgNodeId" to 2))
            add(mutableMapOf("personId" to 6, "realName" to "李四", "orgNodeId" to 2))
        }
        fun exit(): OrgStructActivity {
            val page = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), OrgStructActivity::class.java.name).putExtra("orgNodeId", 2L)) as OrgStructActivity
            val right = page.findViewById<View>(R.id.rightTv)!!
            waitFor { right.visibility == View.VISIBLE && texts(page.findViewById<View>(R.id.recyclerView)!!).isNotEmpty() }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            right.performClick()
            waitFor { page.supportFragmentManager.findFragmentByTag("BottomListDialog")?.view != null }
            click(page.supportFragmentManager.findFragmentByTag("BottomListDialog")!!.requireView(), "退出单位")
            ShadowDialog.getLatestDialog().findViewById<View>(cn.obbenix.resources.R.id.tvYes)!!.performClick()
            return page
        }
        // The user leaves: the back-end keeps only the other member, and the page closes.
        val page = exit()
        waitFor { page.isFinishing }
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(6), StandInBackend.collection("frame_members").map { it["personId"] })
        // Not in the unit any more (once the user's refreshed info has settled): the back-end's refusal
        // shows and the page stays.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        entWithDepartments()
        PermissionCache.saveFeatureCodes(listOf("app:cmp_ent_exit_btn"))
        val again = exit()
        waitFor { texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("不在该组织中") }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("不在该组织中"))
        assertTrue(!again.isFinishing)
    }
}
