package cn.obbenix.manager.ui.module.main.project

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.manager.R
import cn.obbenix.manager.model.pojo.ProjectDept
import com.google.gson.Gson
import com.zenletor.core.widget.TitleBar
import host.AppHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DepartmentListTest {

    private fun RecyclerView.row(i: Int) = (getChildAt(i) as ViewGroup).let { (it.getChildAt(0) as TextView).text.toString() }

    /** A department lists its sub-departments and members; a member opens their details, search finds them, a sub-department opens its own list. */
    @Test
    fun departmentMembersAndPersonInfo() {
        signedInWithTwoIdentities()
        val dept = Gson().fromJson("""{"deptName":"工程部","depts":[{"deptName":"质检组","users":[]}],
            "users":[{"userName":"王五","phone":13800000005,"position":"质检员","deptName":"工程部","cmpUserId":5}]}""", ProjectDept.Dept::class.java)
        val page = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), DepartmentListActivity::class.java.name).putExtra("data", dept), Duration.ofSeconds(1))
        assertEquals("工程部", page.findViewById<TitleBar>(R.id.titleBar)!!.centerTextView.text.toString())
        assertEquals("共1人", page.findViewById<TextView>(R.id.txt_count)!!.text.toString())
        val depts = page.findViewById<RecyclerView>(R.id.list_depts)!!
        assertEquals("质检组", depts.row(0))
        page.findViewById<RecyclerView>(R.id.list_member)!!.getChildAt(0).performClick()
        val person = AppHost.follow(page, Duration.ofSeconds(1)) as PersonInfoActivity
        assertEquals("王五", ((person.findViewById<View>(R.id.titleBar)!!.parent as ViewGroup).getChildAt(1) as TextView).text.toString())
        assertEquals(View.VISIBLE, person.findViewById<View>(R.id.tvSend)!!.visibility)

        page.findViewById<TitleBar>(R.id.titleBar)!!.rightImageButton.performClick()
        val search = AppHost.follow(page, Duration.ofSeconds(1)) as SearchMemberActivity
        search.findViewById<EditText>(R.id.searchEt)!!.setText("0005")
        AppHost.follow(search, Duration.ofSeconds(1))
        assertEquals("王五", search.findViewById<RecyclerView>(R.id.recyclerView)!!.row(0))

        depts.getChildAt(0).performClick()
        val sub = AppHost.follow(page, Duration.ofSeconds(1)) as DepartmentListActivity
        assertEquals(View.VISIBLE, sub.findViewById<View>(R.id.ll_noMember)!!.visibility)
    }
}
