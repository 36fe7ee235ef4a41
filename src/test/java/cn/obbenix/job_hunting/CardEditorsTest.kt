package cn.obbenix.job_hunting

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.job_hunting.weight.FormInputItem
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.manager.ui.module.common.region.SelectRegionDialogFragment
import cn.obbenix.services.ServiceLocator
import eventbus.AppEventBus
import host.AppHost
import host.AppHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The worker card's editors save their sections; after the role choice the wished-for work types are sent. */
@RunWith(RobolectricTestRunner::class)
class CardEditorsTest {
    private val app get() = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun signIn(): MutableMap<String, Any?> {
        UserManager.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t9", "userId" to 9L))
        UserManager.setToken("t9")
        UserManager.save(User(id = 9L, verifiedStatus = 2))
        StandInBackend.collection("workerCards").clear()
        return mutableMapOf<String, Any?>("id" to 1, "userId" to 9L).also { StandInBackend.collection("workerCards").add(it) }
    }

    private fun start(name: String, vararg extras: Pair<String, String>) =
        AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.$name").apply { extras.forEach { putExtra(it.first, it.second) } })

    private fun Activity.row(i: Int) = findViewById<RecyclerView>(R.id.recyclerView)!!.let { list ->
        list.scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun Activity.rowText(i: Int) = row(i).findViewById<TextView>(R.id.tvSubTitle)!!.text.toString()

    private fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
    else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).withText(text) } }

    /** Opens the region picker from the row [row] and picks a province and its city there. */
    private fun Activity.pickRegion(row: Int, province: String, city: String) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        findViewById<View>(row)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = (this as FragmentActivity).supportFragmentManager.fragments.single { it is SelectRegionDialogFragment }.requireView()
        picker.withText(province)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        picker.withText(city)!!.performClick()
        picker.findViewById<View>(R.id.tvYes)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun typeIntro(page: Activity, text: String) {
        // A tap on the same button counts again only after a while.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        page.row(3).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(cn.obbenix.resources.R.id.etInput)!!.setText(text)
        dialog.findViewById<TextView>(cn.obbenix.resources.R.id.tvYes)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun editorsSaveTheirSections() {
        val card = signIn()
        StandInBackend.collection("sensitiveWords").add(mutableMapOf("word" to "赌博"))
        val info = start("PreviewEditInfoBySelfActivity", "workerInfo" to """{"workAge":"5"}""")
        typeIntro(info, "包赌博")
        info.findViewById<TextView>(R.id.btGo)!!.performClick()
        waitFor { info.rowText(3).contains("请勿提交非法内容") }
        assertEquals("包赌博\n请勿提交非法内容，介绍部分请修改", info.rowText(3))
        typeIntro(info, "能吃苦")
        info.findViewById<TextView>(R.id.btGo)!!.performClick()
        waitFor { info.isFinishing }
        assertEquals(listOf("5", "能吃苦"), listOf(card["workAge"], card["introduction"]))

        val cert = start("card.EditJobAddCerificatActivity")
        cert.findViewById<FormInputItem>(R.id.formName)!!.editText.setText("电工证")
        AppEventBus.get<String>("uploadImg").post("http://127.0.0.1/c.jpg")
        shadowOf(Looper.getMainLooper()).idle()
        cert.findViewById<TextView>(R.id.btSave)!!.performClick()
        waitFor { cert.isFinishing }
        assertEquals(listOf(mapOf("name" to "电工证", "pics" to listOf("http://127.0.0.1/c.jpg"))), card["certifications"])

        val work = start("card.EditJobAddWorkerInfoActivity")
        work.findViewById<FormInputItem>(R.id.inputProjectName)!!.editText.setText("城南花园")
        work.pickRegion(R.id.fromSelectProAddress, "浙江省", "杭州市")
        StandInBackend.collection("professions").add(mutableMapOf("professionId" to 3, "professionName" to "木工", "jobSkills" to listOf(mapOf("name" to "模板")), "units" to listOf("平方米", "工日")))
        pickWorkType(work, "木工", "模板") { work.findViewById<android.view.View>(R.id.llAdd)!!.performClick() }
        work.findViewById<android.view.View>(R.id.fromWorkerTime)!!.performClick()
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        work.findViewById<TextView>(R.id.btnSave)!!.performClick()
        waitFor { work.isFinishing }
        assertEquals("城南花园", (card["projectExperiences"] as List<Map<String, Any?>>).single()["projectName"])

        // On a phone the closed page is gone and listens no more (its picker answers in another form).
        AppEventBus.get<String>("choiceRegionResult").removeObservers(work as androidx.lifecycle.LifecycleOwner)
        ServiceLocator.getInstance().navigate("/job_hunting/EditFindJobActivity", app) {}
        val hunt = AppHost.start(shadowOf(app).nextStartedActivity)
        hunt.pickRegion(R.id.clWorkPlace, "浙江省", "杭州市")
        // 添加工种: the work type and its skills in the picker, then its pricing.
        val pricing = pickWorkType(hunt, "木工", "模板") { hunt.findViewById<android.view.View>(R.id.llAddJob)!!.performClick() }
        assertEquals("SelectPricingMethodActivity", pricing.javaClass.simpleName)
        pricing.findViewById<android.view.View>(cn.obbenix.app.login.R.id.tvModeUnlimited)!!.performClick()
        pricing.findViewById<android.view.View>(cn.obbenix.app.login.R.id.tvDone)!!.performClick()
        assertEquals(hunt, AppHost.follow(pricing, java.time.Duration.ofSeconds(1)))
        assertEquals("木工 不限", hunt.findViewById<RecyclerView>(R.id.rvJobs)!!.getChildAt(0).findViewById<TextView>(R.id.tvProfessionName)!!.text.toString())
        hunt.findViewById<TextView>(R.id.tvTeam)!!.performClick()
        hunt.findViewById<EditText>(R.id.etTeamNum)!!.setText("6")
        hunt.findViewById<TextView>(R.id.btnSave)!!.performClick()
        waitFor { hunt.isFinishing }
        assertEquals(listOf("TEAM", 6, "杭州市", listOf("木工")), listOf(card["orgType"], card["orgWorkerCount"], card["cityName"], card["professions"]))
    }

    @Test
    fun perfectFindJobInfoSubmitsExpectedJobs() {
        val card = signIn()
        card["expectJobs"] = listOf(mapOf("professionId" to 1, "professionName" to "电工"))
        UserManager.save(User(id = 9L, verifiedStatus = 0))
        StandInBackend.collection("professions").addAll(listOf(mutableMapOf("professionId" to 1, "professionName" to "电工"), mutableMapOf("professionId" to 3, "professionName" to "木工")))
        ServiceLocator.getInstance().open("/job_hunting/PerfectFindJobInfoActivity", app)
        val page = AppHost.start(shadowOf(app).nextStartedActivity)
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { list.childCount == 1 }
        StandInBackend.collection("professions")[1]["jobSkills"] = listOf(mapOf("name" to "模板"))
        pickWorkType(page, "木工", "模板") { page.findViewById<android.view.View>(R.id.llAdd)!!.performClick() }
        waitFor { list.childCount == 2 }
        page.findViewById<TextView>(R.id.submitBtn)!!.performClick()
        waitFor { card["professions"] == listOf("电工", "木工") && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf("电工", "木工"), card["professions"])
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(cn.obbenix.resources.R.id.tvTitle)!!.text.contains("实名认证"))
    }
}
