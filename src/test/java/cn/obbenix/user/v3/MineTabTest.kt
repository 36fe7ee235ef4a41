package cn.obbenix.user.v3

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.AuthRoutes
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.job_hunting.ui.MyRecruitActivity
import cn.obbenix.manager.R
import cn.obbenix.setting.ui.SignatureManagementActivity
import host.AppHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class MineTabTest {

    private fun View.labels(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).labels() }
        else -> emptyList()
    }

    /** The mine tab shows the user and the menu; its rows open my recruitments, my card and the saved signature. */
    @Test
    fun menuRowsOpenTheirPages() {
        signedInWithTwoIdentities()
        AuthRoutes.users.first { it["id"] == 9L }.putAll(mapOf("realName" to "李四", "isSign" to true, "signUrl" to "http://127.0.0.1/sign/9.png"))
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name))
        main.findViewById<View>(cn.obbenix.home.R.id.tabMineView)!!.performClick()
        AppHost.follow(main, Duration.ofSeconds(2))
        assertEquals("李四", main.findViewById<TextView>(R.id.tvName)!!.text.toString())
        val rows = main.findViewById<View>(R.id.rvMenu)!!.labels().associateBy { it.text.toString() }
        assertTrue(rows.keys.toString(), rows.keys.containsAll(listOf("我的工具", "我的名片", "设置", "签名管理")))
        (rows.getValue("我的招工").parent as View).performClick()
        assertTrue(AppHost.follow(main, Duration.ofSeconds(2)) is MyRecruitActivity)
        (rows.getValue("我的名片").parent as View).performClick()
        assertTrue(AppHost.follow(main, Duration.ofSeconds(2)) is cn.obbenix.job_hunting.ui.WorkerCardActivity)
        (rows.getValue("签名管理").parent as View).performClick()
        val sign = AppHost.follow(main, Duration.ofSeconds(2)) as SignatureManagementActivity
        assertEquals("http://127.0.0.1/sign/9.png", sign.intent.getStringExtra("url"))
    }
}
