package cn.obbenix.user.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import backend.AuthRoutes
import backend.UserRoutes
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.manager.ui.widget.CaptchaView
import cn.obbenix.user.databinding.ActivityBankCardBindingImpl
import cn.obbenix.user.databinding.ActivityBindBankCardBindingImpl
import host.AppHost
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BankCardTest {
    private lateinit var shown: Activity

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out on ${shown.javaClass.simpleName}, toast: ${ShadowToast.getTextOfLatestToast()}" }
            shown = AppHost.follow(shown, Duration.ofMillis(100))
        }
    }

    /** The SMS code popup's field (the popup has its own window). */
    @Suppress("UNCHECKED_CAST")
    private fun captcha(): CaptchaView? {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        fun find(v: View): View? = v as? CaptchaView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return views.firstNotNullOfOrNull { find(it) } as CaptchaView?
    }

    private fun cardPage(): ActivityBankCardBindingImpl {
        shown = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), BankCardActivity::class.java.name), Duration.ofSeconds(1))
        return (shown as BankCardActivity).getBinding() as ActivityBankCardBindingImpl
    }

    /** A card typed is told by its bank, bound with the SMS code sent to the user's phone (a wrong code is refused), and then shows. */
    @Test
    fun bindsACardWithTheSmsCode() {
        signedInWithTwoIdentities()
        UserRoutes.banks.add(mutableMapOf("bin" to "622202", "bankName" to "中国工商银行", "bankLogo" to null))
        UserManager.save(User(id = 9L, phoneNumber = "13800000009"))
        cardPage().mboundView2.performClick()
        until { shown is BindBankCardActivity }
        val bind = (shown as BindBankCardActivity).getBinding() as ActivityBindBankCardBindingImpl
        bind.mboundView5.setText("6222021234567890")
        until { bind.mboundView9.text.toString() == "中国工商银行" }
        bind.mboundView10.performClick()
        until { captcha() != null }
        val issued = AuthRoutes.sms.last { it["phoneNumber"] == "13800000009" && it["type"] == "8" }["code"] as String
        captcha()!!.setText(if (issued == "1111") "2222" else "1111")
        until { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        captcha()!!.setText(issued)
        until { shown.isFinishing || shown !is BindBankCardActivity }
        val card = cardPage()
        until { card.mboundView7.text.toString() == "890" }
        assertEquals("中国工商银行 6222", card.mboundView5.text.toString() + " " + card.mboundView6.text)
    }
}
