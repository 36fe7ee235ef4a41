package cn.obbenix.feedback

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.UserRoutes
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.feedback.ui.OpinionFeedBackDetailActivity
import cn.obbenix.feedback.ui.UnpaidComplaintDetailActivity
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.ui.module.main.mine.ComplaintActivity
import cn.obbenix.ui.weights.AxzTitleBar
import com.zenletor.core.widget.TitleBar
import host.AppHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class FeedbackTest {

    private fun View.labels(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).labels() }
        else -> emptyList()
    }

    /** The label showing [text], waiting (in real time, as the back-end answers on its own threads) until it shows. */
    private fun Activity.label(text: String): TextView {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            window.decorView.labels().firstOrNull { it.text.toString() == text }?.let { return it }
            Thread.sleep(50)
        }
        return window.decorView.labels().first { it.text.toString() == text }
    }

    /** The item row (a child of the list) that holds [label]. */
    private fun row(label: View): View = if (label.parent is RecyclerView) label else row(label.parent as View)

    /** An opinion sent from the mine tab's 投诉与建议 row is listed under 我的反馈 and its detail opens; a wage complaint likewise. */
    @Test
    fun submittedOpinionIsListedAndOpens() {
        signedInWithTwoIdentities()
        UserRoutes.complaints.add(mutableMapOf("userId" to 9L, "id" to "w1", "type" to 1, "content" to "工资拖欠三个月", "createAt" to "2026-01-02 09:00",
            "status" to "已处理", "projectName" to "一号工地", "entName" to "一号项目部", "wageArrears" to "12000", "dealUserName" to "王五"))
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name))
        main.findViewById<View>(cn.obbenix.home.R.id.tabMineView)!!.performClick()
        AppHost.follow(main, Duration.ofSeconds(2))
        (main.label("投诉与建议").parent as View).performClick()
        val page = AppHost.follow(main, Duration.ofSeconds(2)) as ComplaintActivity
        page.findViewById<EditText>(R.id.et)!!.setText("食堂饭菜太咸")
        page.findViewById<View>(R.id.netWorkButton)!!.performClick()
        AppHost.follow(page, Duration.ofSeconds(2))
        val sent = { ShadowDialog.getLatestDialog()?.findViewById<View>(cn.obbenix.manager.R.id.cvOk) }
        repeat(100) { if (sent() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("食堂饭菜太咸", UserRoutes.complaints.last()["content"])
        sent()!!.performClick()
        assertTrue(page.isFinishing)

        (main.label("投诉与建议").parent as View).performClick()
        val again = AppHost.follow(main, Duration.ofSeconds(2)) as ComplaintActivity
        again.findViewById<TitleBar>(R.id.titleBar)!!.rightTextView.performClick()
        val list = AppHost.follow(again, Duration.ofSeconds(2))
        row(list.label("工资拖欠三个月")).performClick()
        val wages = AppHost.follow(list, Duration.ofSeconds(2)) as UnpaidComplaintDetailActivity
        listOf("12000", "一号工地", "王五").forEach { wages.label(it) }
        wages.finish()
        list.label("意见反馈").performClick()
        AppHost.follow(list, Duration.ofSeconds(1))
        row(list.label("食堂饭菜太咸")).performClick()
        val opinion = AppHost.follow(list, Duration.ofSeconds(2)) as OpinionFeedBackDetailActivity
        opinion.label("待处理")
        assertEquals("反馈详情", opinion.findViewById<AxzTitleBar>(R.id.titleBar)!!.titleView.text.toString())
    }
}
