package cn.obbenix.frame

import addressbook2.PermissionCache
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.frame_services.FrameComponentInitService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home screen's address-book tab, as FrameComponentInitService hands it out. */
@RunWith(RobolectricTestRunner::class)
class AddressBookTabTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tabShowsToolsAndMemberApplicationsAndAToolOpensItsNode() {
        AppHost.useStandInBackend()
        StandInBackend.collection("frame_tools").apply {
            add(mutableMapOf("group" to 0, "name" to "成员审核", "uniCode" to "cmp:ent_member_apply_018", "badge" to 3))
            add(mutableMapOf("group" to 1, "name" to "项目通讯录", "uniCode" to "app:cmp_project_organization_0714", "orgNodeId" to 42))
            add(mutableMapOf("group" to 1, "name" to "安全管理", "uniCode" to "cmp:ent_safe_managment_01", "routerUrl" to "safe/home"))
        }
        StandInBackend.collection("frame_feature_codes").add(mutableMapOf("orgNodeId" to 42, "code" to "app:cmp_ent_department_manage_btn"))
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)!!
            .setProjectInfo(mapOf("workspaceId" to 7, "workspaceType" to ProjectManagerService.ROLE_ENT))

        val fragment = ServiceLocator.getInstance().getService(FrameComponentInitService::class.java)!!.getAddressBookFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { texts(list).contains("项目通讯录") }

        val shown = texts(list)
        assertTrue(shown.toString(), shown.contains("有 3 个申请加入单位待办，请审批"))
        // The safe-management tool is folded away; member applications are not a tool.
        assertEquals(listOf("有 3 个申请加入单位待办，请审批", "项目通讯录"), shown.filter { it.isNotEmpty() })

        PermissionCache.saveFeatureCodes(null)
        fun find(v: View): View? = if (v is TextView && v.text == "项目通讯录") v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the click throttle
        (find(list)!!.parent as View).performClick()
        waitFor { PermissionCache.canManageEntDepartment() }
        assertTrue(PermissionCache.canManageEntDepartment())
    }
}
