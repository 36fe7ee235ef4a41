package cn.obbenix.user.ui

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.user.R
import host.AppHost
import host.AppHost.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PractitionersSearchTest {

    private fun RecyclerView.texts(id: Int) = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    /** A keyword finds the people whose name or phone holds it; the keyword is kept for the next visit. */
    @Test
    fun findsByKeywordAndKeepsHistory() {
        signedInWithTwoIdentities()
        val datas = """[{"personId":1,"name":"张三","phone":"13800000001"},{"personId":2,"name":"李四","phone":"13900000002"},{"personId":3,"name":"张小五","phone":"13700000003"}]"""
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), PractitionersSearchActivity::class.java.name).putExtra("datas", datas)
        val page = AppHost.start(intent, Duration.ofSeconds(1))
        page.findViewById<EditText>(R.id.searchEt)!!.apply { setText("张") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { results.texts(R.id.tvName).size == 2 }
        assertEquals(listOf("张三", "张小五"), results.texts(R.id.tvName))
        page.findViewById<EditText>(R.id.searchEt)!!.apply { setText("0002") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { results.texts(R.id.tvName).size == 1 }
        assertEquals(listOf("李四"), results.texts(R.id.tvName))
        val again = AppHost.start(intent, Duration.ofSeconds(1))
        val history = again.findViewById<RecyclerView>(R.id.historyRecyclerView)!!
        waitFor { history.childCount == 2 }
        assertEquals(listOf("0002", "张"), (0 until history.childCount).map { (history.getChildAt(it) as TextView).text.toString() })
    }
}
