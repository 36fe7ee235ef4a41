package cn.obbenix.frame

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.frame.ui.AddressBookSearchActivity
import cn.obbenix.home.ui.MainActivity
import com.flyco.tablayout.CommonTabLayout
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The address book's global search, opened from the tab's search bar. */
@RunWith(RobolectricTestRunner::class)
class AddressBookSearchTest {

    @Test
    fun searchesByKeywordAndTabAndOpensAResult() {
        entWithDepartments()
        StandInBackend.collection("frame_members").apply {
            clear()
            add(mutableMapOf("personId" to 5, "realName" to "张工部", "phone" to "13800000005", "orgNodeId" to 2))
        }
        StandInBackend.collection("frame_feature_codes").add(mutableMapOf("workspaceId" to 7, "code" to "app:cmp_ent_add_department_btn"))
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)) as MainActivity
        main.findViewById<View>(cn.obbenix.home.R.id.tabContactView)!!.performClick()
        val tab = main.supportFragmentManager.fragments.first { it is AddressBookFragment }
        tab.requireView().findViewById<View>(R.id.searchLayout)!!.performClick()
        val page = AppHost.follow(main) as AddressBookSearchActivity

        page.findViewById<EditText>(R.id.searchEt)!!.apply { setText("部"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { texts(list).contains("工程部") }
        assertEquals(listOf("单位/项目", "工程部", "安全部", "人员", "张工部", "13800000005"), texts(list).filter { it.isNotEmpty() })

        // The people tab shows the people only; no match shows the empty state.
        ((page.findViewById<CommonTabLayout>(R.id.tabLayout)!!.getChildAt(0) as android.view.ViewGroup).getChildAt(1)).performClick()
        waitFor { !texts(list).contains("工程部") }
        assertEquals(listOf("张工部", "13800000005"), texts(list).filter { it.isNotEmpty() })
        page.findViewById<EditText>(R.id.searchEt)!!.apply { setText("无此人"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        waitFor { page.findViewById<View>(R.id.emptyLayout)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.emptyLayout)!!.visibility)

        // Cleared, the search is back on all tabs; a department found opens its organisation.
        page.findViewById<EditText>(R.id.searchEt)!!.apply { setText(""); setText("工程"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        waitFor { texts(list).contains("工程部") }
        click(list, "工程部")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity() != null }
        assertEquals(2L, app.nextStartedActivity.getLongExtra("orgNodeId", 0))
        assertTrue(addressbook2.PermissionCache.canAddEntDepartment())
    }
}
