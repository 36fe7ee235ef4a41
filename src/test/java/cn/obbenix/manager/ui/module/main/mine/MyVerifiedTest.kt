package cn.obbenix.manager.ui.module.main.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.AuthRoutes
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.R
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import host.AppHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyVerifiedTest {

    /** The mine tab's 实名认证 row shows the verified name and the ID number with its middle hidden. */
    @Test
    fun mineTabShowsVerification() {
        signedInWithTwoIdentities()
        val card = mapOf("realName" to "张三", "cardNumber" to "110101199003074578", "verifiedStatus" to 2)
        AuthRoutes.users.first { it["id"] == 9L }.putAll(card)
        UserManager.save(User(id = 9L, realName = "张三", cardNumber = "110101199003074578", verifiedStatus = 2))
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name))
        main.findViewById<View>(cn.obbenix.home.R.id.tabMineView)!!.performClick()
        AppHost.follow(main, Duration.ofSeconds(2))
        main.findViewById<View>(R.id.tvVerified)!!.performClick()
        val page = AppHost.follow(main) as MyVerifiedActivity
        assertEquals("110101********4578", page.findViewById<TextView>(R.id.tvCard)!!.text.toString())
        assertEquals("张三", (page.findViewById<View>(R.id.titleBar)!!.parent as android.view.ViewGroup).getChildAt(1).let { (it as TextView).text.toString() })
    }
}
