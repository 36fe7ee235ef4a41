package cn.obbenix.frame

import addressbook2.PermissionCache
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.OrgRoutes
import backend.StandInBackend
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The texts shown under [view]. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

/** Lets the main looper run, in real time too (the back-end answers on its own threads), until [done]. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }
}

/** Clicks the row showing [text] (past the click throttle). */
fun click(root: View, text: String) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    var v = find(root, text)!!
    while (!v.hasOnClickListeners()) v = v.parent as View
    v.performClick()
}

/** An enterprise with two departments and a project it takes part in, in the back-end; the user's first identity is in the enterprise. */
fun entWithDepartments() {
    signedInWithTwoIdentities()
    OrgRoutes.identities.first { it["ouId"] == 101L }["ouId"] = 70L
    StandInBackend.collection("frame_nodes").apply {
        clear()
        add(mutableMapOf("orgNodeId" to 1, "nodeName" to "一建集团", "workspaceId" to 7, "workspaceType" to 1, "ouId" to 70, "flags" to listOf("总包")))
        add(mutableMapOf("orgNodeId" to 2, "parentId" to 1, "nodeName" to "工程部", "nodeType" to 1, "workspaceId" to 7, "workspaceType" to 1, "ouId" to 70))
        add(mutableMapOf("orgNodeId" to 3, "parentId" to 1, "nodeName" to "安全部", "nodeType" to 1, "workspaceId" to 7, "workspaceType" to 1, "ouId" to 70))
        add(mutableMapOf("orgNodeId" to 10, "nodeName" to "滨江项目", "workspaceId" to 8, "workspaceType" to 2, "ouId" to 80))
    }
    ServiceLocator.getInstance().getService(ProjectManagerService::class.java)!!
        .setProjectInfo(mapOf("workspaceId" to 7, "ouId" to 70, "workspaceType" to ProjectManagerService.ROLE_ENT))
}

/** The home screen's address-book tab, as FrameComponentInitService hands it out. */
@RunWith(RobolectricTestRunner::class)
class AddressBookTabTest {

    @Test
    fun tabShowsCardsAndApplicationsAndOpensProjectsAndNodes() {
        entWithDepartments()
        StandInBackend.collection("frame_tools").apply {
            clear()
            add(mutableMapOf("group" to 0, "name" to "成员审核", "uniCode" to "cmp:ent_member_apply_018", "badge" to 3))
            add(mutableMapOf("group" to 1, "name" to "参建项目", "uniCode" to "app:cmp_ent_participate_projects_0714"))
            add(mutableMapOf("group" to 1, "name" to "安全管理", "uniCode" to "cmp:ent_safe_managment_01", "routerUrl" to "safe/home"))
        }
        StandInBackend.collection("frame_feature_codes").add(mutableMapOf("orgNodeId" to 10, "code" to "app:cmp_pro_add_member_btn"))
        StandInBackend.collection("frame_feature_codes").add(mutableMapOf("orgNodeId" to 2, "code" to "app:cmp_ent_add_member_btn"))

        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)) as MainActivity
        main.findViewById<View>(cn.obbenix.home.R.id.tabContactView)!!.performClick()
        val tab = main.supportFragmentManager.fragments.first { it is AddressBookFragment }
        waitFor { texts(tab.requireView()).contains("参建项目") }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Member applications (the home screen signs into a project), the organisation card (root,
        // then its departments), the tools.
        assertEquals(listOf("有 3 个申请加入项目待办，请审批", "一建集团", "工程部", "安全部", "参建项目"), texts(list).filter { it.isNotEmpty() })

        // The participated projects tool lists the projects; one picked is entered with its codes.
        click(list, "参建项目")
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it).contains("滨江项目") } == true }
        PermissionCache.saveFeatureCodes(null)
        click(ShadowDialog.getLatestDialog().window!!.decorView, "滨江项目")
        waitFor { PermissionCache.canAddProMember() }
        assertTrue(PermissionCache.canAddProMember())

        // A department of another workspace than the one signed into is entered with its own codes.
        click(list, "工程部")
        waitFor { PermissionCache.canAddEntMember() }
        assertTrue(PermissionCache.canAddEntMember())
    }
}
