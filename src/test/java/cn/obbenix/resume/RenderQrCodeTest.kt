package cn.obbenix.resume

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import backend.StandInBackend
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.resources.R as ResR
import host.AppHost
import host.AppHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A team QR code shows the team and its professions, and joining by it makes the user a member; a second join is refused. */
@RunWith(RobolectricTestRunner::class)
class RenderQrCodeTest {

    @Test
    fun joinsTeamByItsQrCode() {
        UserManager.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t7", "userId" to 7L))
        UserManager.setToken("t7")
        UserManager.save(User(id = 7L))
        StandInBackend.collection("qrcodes").add(mutableMapOf("id" to 3, "type" to 1, "teamId" to 5, "teamInfo" to mapOf("teamLeaderName" to "老王", "teamCategoryStr" to "木工"),
            "professions" to listOf(mapOf("professionId" to 1, "professionName" to "木工"), mapOf("professionId" to 2, "professionName" to "瓦工"))))
        val intent = Intent().setClassName("cn.obbenix.manager", "cn.obbenix.resume.ui.RenderTeamOrProjectQrCodeActivity").putExtra("type", 1).putExtra("qrcodeId", 3L)
        val activity = AppHost.start(intent)
        val join = activity.findViewById<TextView>(R.id.joinBt)!!
        waitFor { join.isEnabled }
        assertEquals("班组长：老王；经营范围：木工", activity.findViewById<TextView>(R.id.tvBelonging)!!.text.toString())
        assertEquals("申请加入班组", join.text.toString())
        // The code's professions show in the resume module's fragment.
        val container = activity.findViewById<ViewGroup>(R.id.fragment_container)!!
        waitFor { container.childCount == 1 }
        val professions = container.getChildAt(0) as ViewGroup
        assertEquals(listOf("木工", "瓦工"), (0 until professions.childCount).map { (professions.getChildAt(it) as TextView).text.toString() })

        join.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(ResR.id.tvYes)!!.performClick()
        waitFor { activity.isFinishing }
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(7L to 5L), StandInBackend.collection("identities").map { it["userId"] to it["teamId"] })

        // The same code again: already a member.
        val again = AppHost.start(intent)
        waitFor { again.findViewById<TextView>(R.id.joinBt)!!.isEnabled }
        again.findViewById<TextView>(R.id.joinBt)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(ResR.id.tvYes)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(ResR.id.tvTitle)?.text == "无法操作" }
        assertEquals("你已在该班组中", ShadowDialog.getLatestDialog().findViewById<TextView>(ResR.id.tvDescription)!!.text.toString())
    }
}
