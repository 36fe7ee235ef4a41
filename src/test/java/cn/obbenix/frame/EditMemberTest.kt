package cn.obbenix.frame

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import backend.StandInBackend
import cn.obbenix.frame.ui.DepartmentPickerActivity
import cn.obbenix.frame.ui.EditMemberActivity
import cn.obbenix.frame.ui.MemberInfoActivity
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import cn.obbenix.frame.ui.OrgStructActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A member's page and its editing page, which it opens with the member as JSON. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class EditMemberTest {

    @Test
    fun movesAMemberAndGivesAPostAndTheDepartmentShowsIt() {
        entWithDepartments()
        StandInBackend.collection("frame_members").apply {
            clear()
            add(mutableMapOf("personId" to 5, "realName" to "张三", "orgNodeId" to 2, "postId" to 1, "postName" to "施工员"))
        }
        StandInBackend.collection("frame_posts").apply {
            clear()
            add(mutableMapOf("ouId" to 70, "id" to 1, "name" to "施工员"))
            add(mutableMapOf("ouId" to 70, "id" to 2, "name" to "安全员"))
        }
        StandInBackend.collection("frame_roles").apply { clear(); add(mutableMapOf("ouId" to 70, "roleId" to 11, "roleName" to "管理员")) }
        val app = RuntimeEnvironment.getApplication()
        val org = AppHost.start(Intent().setClassName(app, OrgStructActivity::class.java.name).putExtra("orgNodeId", 1L)) as OrgStructActivity
        val list = org.findViewById<View>(R.id.recyclerView)!!
        waitFor { texts(list).contains("安全部") }
        val before = texts(list).filter { it.isNotEmpty() }

        val member = """{"id":5,"realName":"张三","organizationalUnitId":70,"organizationalNodeId":2,"organizationalNodeName":"工程部","postId":1,"postName":"施工员","roles":[{"roleId":11,"roleName":"管理员"}]}"""
        val edit = AppHost.start(Intent().setClassName(app, EditMemberActivity::class.java.name).putExtra("member", member)) as EditMemberActivity
        val b = edit.getBinding()!!
        waitFor { b.btnCommit.isEnabled }
        assertEquals(listOf("工程部", "施工员", "管理员"), listOf(b.sectorItem, b.memberPostItem, b.rolePermission).map { it.tvContent.text.toString() })
        // A post chosen from the unit's.
        click(b.memberPostItem, "施工员")
        waitFor { edit.supportFragmentManager.findFragmentByTag("MemberPostsDialog") != null }
        val posts = (edit.supportFragmentManager.findFragmentByTag("MemberPostsDialog") as DialogFragment).dialog!!.window!!.decorView
        waitFor { texts(posts).contains("安全员") }
        click(posts, "安全员")
        waitFor { b.memberPostItem.tvContent.text.toString() == "安全员" }
        // A department picked from the unit's, shown with its path.
        click(b.sectorItem, "工程部")
        val picker = AppHost.follow(edit) as DepartmentPickerActivity
        val rows = picker.findViewById<View>(R.id.recyclerView)!!
        waitFor { texts(rows).contains("安全部") }
        click(rows, "安全部")
        waitFor { b.sectorItem.tvContent.text.toString() == "一建集团 > 安全部" }
        assertEquals("一建集团 > 安全部", b.sectorItem.tvContent.text.toString())
        // Saved: the back-end keeps it and the organisation page counts the member in the new department.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        b.btnCommit.performClick()
        waitFor { edit.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(3L, "安全员"), StandInBackend.collection("frame_members").single().let { listOf((it["orgNodeId"] as Number).toLong(), it["postName"]) })
        val after = listOf("工程部", "（0人）", "安全部", "（1人）")
        waitFor { texts(list).filter { it.isNotEmpty() } == after }
        assertEquals(listOf("工程部", "（1人）", "安全部", "（0人）") to after, before to texts(list).filter { it.isNotEmpty() })
    }

    @Test
    fun showsAMemberEditsAndDeletesIt() {
        entWithDepartments()
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)!!
            .setProjectInfo(mapOf("workspaceId" to 7, "ouId" to 70, "workspaceType" to ProjectManagerService.ROLE_PROJ))
        StandInBackend.collection("frame_members").apply {
            clear()
            add(mutableMapOf("personId" to 5, "identityId" to 50, "realName" to "张三", "phone" to "13800000005", "orgNodeId" to 2, "postId" to 1, "postName" to "施工员",
                "isVerify" to true, "sex" to "MALE", "roles" to listOf(mapOf("roleId" to 11, "roleName" to "管理员"))))
        }
        StandInBackend.collection("frame_resumes").apply { clear(); add(mutableMapOf("identityId" to 50, "projectWorkspaceName" to "滨江项目", "ouName" to "一建集团", "status" to 1)) }
        StandInBackend.collection("frame_posts").apply { clear(); add(mutableMapOf("ouId" to 70, "id" to 2, "name" to "安全员")) }
        val page = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MemberInfoActivity::class.java.name)
            .putExtra("nodeUserId", 5L).putExtra("identityId", 50L).putExtra("identityType", 3).putExtra("ouId", 70L)) as MemberInfoActivity
        val b = page.getBinding()!!
        waitFor { texts(b.recyclerView).size == 5 }
        assertEquals(listOf("张三", "138****0005", "基本信息\n性别：男性\n身份证号：\n籍贯：\n名族：\n教育水平：", "岗位信息\n部门：工程部\n岗位：施工员\n角色权限：管理员",
            "项目部信息\n滨江项目\n施工单位：一建集团\n参与时间：\n岗位：\n状态：在岗"), texts(b.recyclerView))
        // Edited: the page shows the new post.
        fun menu(choice: String) {
            b.titleBar.rightView.performClick()
            waitFor { page.supportFragmentManager.findFragmentByTag("EditDialog")?.view != null }
            click(page.supportFragmentManager.findFragmentByTag("EditDialog")!!.requireView(), choice)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        menu("编辑成员")
        val edit = AppHost.follow(page) as EditMemberActivity
        click(edit.getBinding()!!.memberPostItem, "施工员")
        waitFor { edit.supportFragmentManager.findFragmentByTag("MemberPostsDialog") != null }
        click((edit.supportFragmentManager.findFragmentByTag("MemberPostsDialog") as DialogFragment).dialog!!.window!!.decorView, "安全员")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        edit.getBinding()!!.btnCommit.performClick()
        waitFor { edit.isFinishing }
        waitFor { texts(b.recyclerView).any { it.contains("岗位：安全员") } }
        assertTrue(texts(b.recyclerView).any { it.contains("岗位：安全员") })
        // Deleted: the back-end no longer holds the member and the page closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        menu("删除成员")
        ShadowDialog.getLatestDialog().findViewById<TextView>(cn.obbenix.resources.R.id.tvYes)!!.performClick()
        waitFor { page.isFinishing }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(StandInBackend.collection("frame_members").isEmpty())
    }
}
