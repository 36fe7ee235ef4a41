package cn.obbenix.setting.ui

import android.app.Activity
import android.content.Intent
import backend.AuthRoutes
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.ui.dialogs.SmsCodeDialog
import host.AppHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InputMobileTest {
    private lateinit var shown: Activity

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out, toast: ${ShadowToast.getTextOfLatestToast()}" }
            shown = AppHost.follow(shown, Duration.ofMillis(100))
        }
    }

    /** The code sent to the new number changes it (a wrong one is refused); the old number shows masked. */
    @Test
    fun changesTheNumberWithTheCodeSentToIt() {
        signedInWithTwoIdentities()
        UserManager.save(User(id = 9L, phoneNumber = "13800000009"))
        shown = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), InputMobileActivity::class.java.name), Duration.ofSeconds(1))
        val page = shown as InputMobileActivity
        val binding = page.getBinding()!!
        assertEquals("原号码  138****0009", binding.tvPhone!!.text.toString())
        binding.etPhone.setText("13911112222")
        binding.tvConfirm.performClick()
        val dialog = { page.supportFragmentManager.fragments.filterIsInstance<SmsCodeDialog>().firstOrNull()?.getBinding() }
        until { dialog() != null }
        val issued = AuthRoutes.sms.last { it["phoneNumber"] == "13911112222" && it["type"] == "7" }["code"] as String
        dialog()!!.etCode.setText(if (issued == "111111") "222222" else "111111")
        until { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("13800000009", AuthRoutes.users.first { it["id"] == 9L }["phoneNumber"])
        dialog()!!.etCode.setText(issued)
        until { AuthRoutes.users.first { it["id"] == 9L }["phoneNumber"] == "13911112222" }
    }
}
