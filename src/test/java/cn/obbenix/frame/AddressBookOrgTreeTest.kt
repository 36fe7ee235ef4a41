package cn.obbenix.frame

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.frame.ui.AddressBookOrgTreeActivity
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The group organisation tree: the tree, its search and the label setting kept by the back-end. */
@RunWith(RobolectricTestRunner::class)
class AddressBookOrgTreeTest {

    @Test
    fun treeShowsSearchesAndSavesTheLabelSetting() {
        entWithDepartments()
        // Seen from a project, the tree is the project's participating units, with display settings.
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)!!
            .setProjectInfo(mapOf("workspaceId" to 8, "ouId" to 70, "workspaceType" to ProjectManagerService.ROLE_PROJ))
        val page = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), AddressBookOrgTreeActivity::class.java.name))
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { texts(list).contains("工程部") }
        assertEquals(listOf("一建集团", "总包", "工程部", "安全部", "滨江项目"), texts(list).filter { it.isNotEmpty() })

        page.findViewById<TextView>(R.id.searchEt)!!.text = "安全"
        waitFor { !texts(list).contains("工程部") }
        assertEquals(listOf("安全部"), texts(list).filter { it.isNotEmpty() })
        page.findViewById<TextView>(R.id.searchEt)!!.text = ""

        click(page.window.decorView, "显示设置")
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<SwitchCompat>(R.id.labelSwitch) != null }
        ShadowDialog.getLatestDialog().findViewById<SwitchCompat>(R.id.labelSwitch)!!.isChecked = false
        waitFor { !texts(list).contains("总包") }
        assertEquals(listOf("一建集团", "工程部", "安全部", "滨江项目"), texts(list).filter { it.isNotEmpty() })
        assertEquals("false", StandInBackend.collection("frame_settings").single { it["settingKey"] == "SHOW_TAG" }["settingValue"])
    }
}
