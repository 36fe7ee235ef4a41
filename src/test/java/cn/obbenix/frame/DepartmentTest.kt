package cn.obbenix.frame

import activity.ActivityStack
import android.content.Intent
import android.widget.TextView
import addressbook2.PermissionCache
import backend.StandInBackend
import cn.obbenix.frame.ui.AddSubSectorActivity
import cn.obbenix.frame.ui.DepartmentDetailActivity
import cn.obbenix.frame.ui.DepartmentPickerActivity
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import cn.obbenix.frame.ui.SectorSettingActivity
import cn.obbenix.frame.ui.SectorSupervisorActivity
import cn.obbenix.frame.databinding.ActivityDepartmentDetailBinding
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** A department's page, as opened with its node id (nothing in the app opens it yet). */
@RunWith(RobolectricTestRunner::class)
class DepartmentTest {

    private fun open(nodeId: Long) = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), DepartmentDetailActivity::class.java.name)
        .putExtra("nodeId", nodeId).putExtra("parentNames", "[\"一建集团\"]")) as DepartmentDetailActivity

    private fun menu(page: DepartmentDetailActivity, choice: String) {
        page.getBinding()!!.titleBar.rightView.performClick()
        waitFor { page.supportFragmentManager.findFragmentByTag("EditDialog")?.view != null }
        click(page.supportFragmentManager.findFragmentByTag("EditDialog")!!.requireView(), choice)
    }

    private fun delete(page: DepartmentDetailActivity) {
        menu(page, "删除")
        ShadowDialog.getLatestDialog().findViewById<TextView>(cn.obbenix.resources.R.id.tvYes)!!.performClick()
    }

    @Test
    fun showsADepartmentAndDeletesIt() {
        entWithDepartments()
        StandInBackend.collection("frame_nodes").first { it["orgNodeId"] == 2 }["adminUsers"] = listOf(mapOf("realName" to "李四", "phone" to "13800000006"))
        StandInBackend.collection("frame_members").apply {
            clear()
            add(mutableMapOf("personId" to 5, "realName" to "张三", "orgNodeId" to 2, "joinTime" to System.currentTimeMillis()))
        }
        PermissionCache.saveFeatureCodes(listOf("app:cmp_ent_department_manage_btn"))

        val page = open(2)
        val b: ActivityDepartmentDetailBinding = page.getBinding()!!
        waitFor { b.nodeNameTv.text.toString() == "工程部" }
        assertEquals(listOf("一建集团", "1人", "1人", "0人"), listOf(b.superiorNameTv, b.memberCountTv, b.joinCountTv, b.leaveCountTv).map { it.text.toString() })
        waitFor { texts(b.itemRecycler).isNotEmpty() }
        assertEquals(listOf("李四13800000006"), texts(b.itemRecycler))
        // Renamed in its settings, it shows its new name.
        menu(page, "编辑")
        val setting = AppHost.follow(page) as SectorSettingActivity
        val name = setting.getBinding()!!.sectorNameInput.editText
        waitFor { name.text.toString() == "工程部" }
        // The parent is picked from the unit's departments and handed back.
        val picked = mutableListOf<String>()
        LiveEventBus.get<String>("departmentPicker").observeForever { picked.add(it) }
        setting.getBinding()!!.parentSectorItem.performClick()
        val picker = AppHost.follow(setting) as DepartmentPickerActivity
        val rows = picker.findViewById<View>(R.id.recyclerView)!!
        waitFor { texts(rows).contains("安全部") }
        assertEquals(listOf("工程部", "安全部"), texts(rows).filter { it.isNotEmpty() })
        click(rows, "安全部")
        waitFor { picker.isFinishing }
        assertEquals(setting, AppHost.follow(picker))
        assertTrue(picked.single().contains("\"nodeName\":\"安全部\"") && picked.single().contains("一建集团"))
        // Supervisors are picked from its members and handed back.
        val supervisors = mutableListOf<String>()
        LiveEventBus.get<String>("selectSectorSupervisor").observeForever { supervisors.add(it) }
        setting.getBinding()!!.supervisorItem.performClick()
        val chooser = AppHost.follow(setting) as SectorSupervisorActivity
        val members = chooser.getBinding()!!.listRecycler
        waitFor { texts(members).contains("张三") }
        click(members, "张三")
        waitFor { chooser.getBinding()!!.confirmButton.isEnabled }
        chooser.getBinding()!!.confirmButton.performClick()
        waitFor { supervisors.isNotEmpty() }
        assertEquals(setting, AppHost.follow(chooser))
        assertTrue(supervisors.single().contains("\"name\":\"张三\""))
        name.setText("工程一部")
        setting.getBinding()!!.commitButton.performClick()
        waitFor { setting.isFinishing }
        assertEquals(page, AppHost.follow(setting))
        waitFor { b.nodeNameTv.text.toString() == "工程一部" }
        assertEquals("工程一部", b.nodeNameTv.text.toString())
        // A sub-department is added under it.
        val add = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), AddSubSectorActivity::class.java.name)
            .putExtra("parentNodeId", 2L).putExtra("parentNames", "[\"一建集团\",\"工程一部\"]")) as AddSubSectorActivity
        assertEquals("一建集团 > 工程一部", add.getBinding()!!.parentSectorItem.tvContent.text.toString())
        add.getBinding()!!.sectorNameInput.editText.setText("测量组")
        add.getBinding()!!.btnCommit.performClick()
        waitFor { add.isFinishing }
        assertEquals(2L, StandInBackend.collection("frame_nodes").first { it["nodeName"] == "测量组" }["parentId"].toString().toDouble().toLong())
        // A department with members is not deleted: the back-end's reason shows.
        delete(page)
        waitFor { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("无法删除部门") } == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("「工程一部」下还有成员或部门，请先清理后再删除"))

        // An empty one is, and the page closes. Its menu, open while the page is recreated, closes.
        var empty = open(3)
        waitFor { empty.getBinding()!!.nodeNameTv.text.toString() == "安全部" }
        empty.getBinding()!!.titleBar.rightView.performClick()
        waitFor { empty.supportFragmentManager.findFragmentByTag("EditDialog")?.view != null }
        empty.recreate()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        empty = ActivityStack.instance.getTopActivity() as DepartmentDetailActivity
        waitFor { empty.getBinding()?.nodeNameTv?.text.toString() == "安全部" }
        assertEquals(null, empty.supportFragmentManager.findFragmentByTag("EditDialog"))
        delete(empty)
        waitFor { empty.isFinishing }
        assertTrue(empty.isFinishing)
        assertEquals(listOf(1, 2), StandInBackend.collection("frame_nodes").map { it["orgNodeId"] }.filter { it == 1 || it == 2 || it == 3 })
    }

    @Test
    fun itsSettingsShowItsHeadsThenTheSupervisorsPicked() {
        entWithDepartments()
        StandInBackend.collection("frame_nodes").first { it["orgNodeId"] == 2 }["adminUsers"] =
            listOf(mapOf("id" to 6, "realName" to "李四", "identityId" to 16, "identityType" to 1))
        StandInBackend.collection("frame_members").apply {
            clear()
            add(mutableMapOf("personId" to 5, "realName" to "张三", "orgNodeId" to 2, "identityId" to 15, "identityType" to 1))
        }
        PermissionCache.saveFeatureCodes(listOf("app:cmp_ent_department_manage_btn"))
        val page = open(2)
        menu(page, "编辑")
        val setting = AppHost.follow(page) as SectorSettingActivity
        val supervisors = setting.getBinding()!!.supervisorItem
        waitFor { setting.getBinding()!!.sectorNameInput.editText.text.toString() == "工程部" }
        // The department as loaded, with its heads.
        waitFor { supervisors.tvContent.text.toString() == "李四" }
        // The members picked in the picker take their place.
        supervisors.performClick()
        val chooser = AppHost.follow(setting) as SectorSupervisorActivity
        val members = chooser.getBinding()!!.listRecycler
        waitFor { texts(members).contains("张三") }
        click(members, "张三")
        waitFor { chooser.getBinding()!!.confirmButton.isEnabled }
        chooser.getBinding()!!.confirmButton.performClick()
        assertEquals(setting, AppHost.follow(chooser))
        waitFor { supervisors.tvContent.text.toString() == "张三" }
        assertEquals("张三", supervisors.tvContent.text.toString())
    }
}

