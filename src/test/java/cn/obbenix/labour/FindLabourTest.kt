package cn.obbenix.labour

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.labour.dialog.RewardWithdrawCashDialog
import cn.obbenix.labour.ui.ApplySuccessActivity
import cn.obbenix.labour_services.LabourComponentInitService
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.dialogs.TellPhoneDialog
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import cn.obbenix.resources.R as ResR

/** Finding labour offers and applying for one; after applying: calling its boss, paying to add the enterprise, and leaving for the order; withdrawing a reward. */
@RunWith(RobolectricTestRunner::class)
class FindLabourTest {

    @Test
    fun applySuccessContactsBoss() {
        AppHost.useStandInBackend()
        StandInBackend.collection("users").add(mutableMapOf("id" to 9L, "personId" to 90L, "phoneNumber" to "13800000009"))
        StandInBackend.collection("labours").add(mutableMapOf("id" to 3L, "personId" to 90L))
        val activity = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.labour.ui.ApplySuccessActivity").putExtra("id", "3")) as FragmentActivity
        activity.findViewById<TextView>(R.id.contactBossTv)!!.performClick()
        var dialog: TellPhoneDialog? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<TellPhoneDialog>().firstOrNull()
            if (dialog?.view != null) break
            Thread.sleep(50)
        }
        assertEquals("呼叫 13800000009", dialog!!.requireView().findViewById<TextView>(ResR.id.phoneNumberTv)!!.text.toString())
        // Adding the enterprise pays through WeChat's mini program: no WeChat on this phone, so it is not paid.
        activity.findViewById<View>(R.id.addWechatLayout)!!.performClick()
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast())
        activity.findViewById<TextView>(R.id.lookMineOrderTv)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return true; Thread.sleep(50) }
        return false
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun signedIn(): FragmentActivity {
        AppHost.useStandInBackend()
        StandInBackend.collection("users").add(mutableMapOf("id" to 12L, "personId" to 1012L, "realName" to "王五", "verifiedStatus" to 2))
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t12", "userId" to 12L))
        UserManager.setToken("t12")
        UserManager.save(User(id = 12L, realName = "王五", verifiedStatus = 2))
        return AppHost.start(Intent().setClassName("cn.obbenix.manager", MainActivity::class.java.name)) as FragmentActivity
    }

    @Test
    fun findLabourListsOffersAndApplies() {
        val main = signedIn()
        StandInBackend.collection("labours").add(mutableMapOf("id" to 5L, "personId" to 90L, "title" to "钢筋工", "quotePrice" to "300", "quoteUnit" to "元/天"))
        StandInBackend.collection("labours").add(mutableMapOf("id" to 6L, "personId" to 90L, "title" to "木工", "quotePrice" to "280", "quoteUnit" to "元/天"))
        val page = ServiceLocator.getInstance().getService(LabourComponentInitService::class.java)!!.getFindLabourFragment()
        main.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
        val list = { page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!! }
        assertTrue(waitFor { list().childCount == 2 && page.requireView().findViewById<View>(R.id.skillAuthView)!!.visibility == View.VISIBLE })
        assertEquals(listOf("钢筋工", "300元/天", "", "报名"), texts(list().getChildAt(0)))
        assertEquals("王师傅", page.requireView().findViewById<TextView>(R.id.nameTv)!!.text.toString())
        // Verified but no work type certified yet: the label and the tip ask for one.
        assertTrue(texts(page.requireView().findViewById(R.id.skillAuthView)).contains("认证工种接活"))
        list().getChildAt(0).findViewById<View>(R.id.applyTv)!!.performClick()
        assertTrue(waitFor { StandInBackend.collection("labourApplies").any { it["userId"] == 12L && it["labourId"] == "5" } })
        val success = AppHost.follow(main) as ApplySuccessActivity
        success.findViewById<TextView>(R.id.lookMineOrderTv)!!.performClick()
        // Back on the list, the offer shows as applied for.
        assertTrue(waitFor { texts(list().getChildAt(0)).contains("已报名") })
    }

    @Test
    fun withdrawsRewardUpToItsAmount() {
        val main = signedIn()
        StandInBackend.collection("rewardOrders").add(mutableMapOf("id" to "r1", "userId" to 12L, "amount" to "100"))
        ServiceLocator.getInstance().getService(LabourComponentInitService::class.java)!!
            .showWithdrawAuthDialog(main, "reward?rewardTotalAmount=100&rewardOrderId=r1&agreementOrderId=a1")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<RewardWithdrawCashDialog>().single()
        assertEquals("恭喜获得100元", dialog.requireView().findViewById<TextView>(R.id.tvWithdrawTitle)!!.text.toString())
        val input = dialog.requireView().findViewById<EditText>(R.id.inputEt)!!
        input.setText("150")
        dialog.requireView().findViewById<View>(R.id.submitBtn)!!.performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "提现金额超出可提现金额" })
        input.setText("60")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.requireView().findViewById<View>(R.id.submitBtn)!!.performClick()
        assertTrue(waitFor { dialog.dialog == null || !dialog.isAdded })
        assertEquals(1, StandInBackend.collection("withdrawals").count { it["rewardOrderId"] == "r1" })
    }

    @Test
    fun answerResultAndSharePoster() {
        AppHost.useStandInBackend()
        val answer = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.labour.ui.AnswerStructureActivity")
            .putExtra("wrongThreshold", 3.0).putExtra("leftCount", 2.0).putExtra("canSubmit", true))
        assertEquals("很遗憾，工种认证未通过", answer.findViewById<TextView>(R.id.commitOrderTipTv)!!.text.toString())
        assertEquals("重新答题（剩2次）", answer.findViewById<TextView>(R.id.resetAnswerQuestionsBtn)!!.text.toString())
        val json = """{"id":"5","workTypeName":"钢筋工","recruitCount":3,"quotePrice":"300","quoteUnit":"元/天","tagName":"日结","regionNames":["西湖区"],"projectAddress":{"cityName":"杭州"}}"""
        val share = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.labour.dialog.ShareLabourDetailDialog").putExtra("json", json))
        assertEquals("【杭州】招【钢筋工】3人", share.findViewById<TextView>(R.id.quoteStatistics)!!.text.toString())
        assertEquals(listOf("日结", "西湖区"), texts(share.findViewById(R.id.tagsRecyclerView)))
        // No WeChat on this phone: sharing says so and the page stays.
        share.findViewById<View>(R.id.shareWxSessionLayout)!!.performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "您还未安装微信" })
    }
}
