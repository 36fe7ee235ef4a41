package cn.obbenix.job_hunting

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.job_hunting.weight.FormAgeItem
import cn.obbenix.job_hunting.weight.FormInputItem
import cn.obbenix.job_hunting.weight.FormSelectItem
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import eventbus.AppEventBus
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Publishing a recruitment through the form, and editing it. */
@RunWith(RobolectricTestRunner::class)
class PublishRecruitTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        repeat(200) { idle(); if (done()) return; Thread.sleep(50) }
    }

    private fun View.withText(text: String): View? = if (this is TextView && this.text.toString() == text) this
    else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).withText(text) } }

    private fun Activity.tap(text: String) = window.decorView.withText(text)!!.performClick()

    private fun Activity.input(id: Int) = findViewById<FormInputItem>(id)!!.editText

    /** Opens the form; the user declines to share the location. */
    private fun open(intent: Intent): Activity {
        val activity = AppHost.start(intent.setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.PublishRecruitActivity"))
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        return activity
    }

    private fun job() = StandInBackend.collection("recruits").single { it["publisherId"] == 7L }

    @Suppress("UNCHECKED_CAST")
    private fun sent(key: String) = (job()["job"] as Map<String, Any?>)[key]

    @Test
    fun publishesARecruitmentAndSavesAnEdit() {
        UserManager.clear()
        AppHost.useStandInBackend()
        StandInBackend.collection("sessions").add(mutableMapOf("token" to "t7", "userId" to 7L))
        StandInBackend.collection("users").add(mutableMapOf("id" to 7L, "verifiedStatus" to 0))
        StandInBackend.collection("professions").add(mutableMapOf("professionId" to 1, "professionName" to "木工", "jobSkills" to listOf(mapOf("name" to "模板")), "units" to listOf("平方米", "天")))
        StandInBackend.collection("jobTemplates").add(mutableMapOf("professionId" to 1, "detail" to mapOf("recruitJobs" to listOf(mapOf("sex" to "FEMALE",
            "ageRequireMin" to 18, "ageRequireMax" to 45, "quoteWorkDuration" to 9, "jobQuoteVO" to mapOf("quoteValue" to "260", "quoteUnit" to "天"))))))
        listOf("settlementInterval" to "月结", "timeOfPaymentOfBalance" to "完工结清", "benefit" to "包吃", "benefit" to "包住").forEachIndexed { i, (key, name) ->
            StandInBackend.collection("options").add(mutableMapOf("key" to key, "name" to name, "code" to if (i == 1) "FINISH" else "C$i"))
        }
        StandInBackend.collection("projects").add(mutableMapOf("userId" to 7L, "projectId" to 5, "projectName" to "光谷一号", "categoryName" to "房建"))
        UserManager.setToken("t7")
        UserManager.save(User(id = 7L))

        val form = open(Intent())
        // The place picker: the user searches the places the back-end knows and picks one.
        StandInBackend.collection("lbs.places").addAll(listOf(
            mutableMapOf("shortName" to "光谷广场", "fullName" to "武汉市洪山区光谷广场", "lat" to 30.5, "lng" to 114.4, "city" to "武汉", "cityCode" to "420100"),
            mutableMapOf("shortName" to "汉口火车站", "fullName" to "武汉市江汉区汉口火车站", "lat" to 30.6, "lng" to 114.3, "city" to "武汉", "cityCode" to "420100")))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        form.findViewById<View>(R.id.layoutAddress)!!.performClick()
        val map = AppHost.follow(form)
        val places = map.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { places.childCount == 2 }
        map.findViewById<EditText>(R.id.etSearch)!!.setText("光谷")
        map.findViewById<View>(R.id.tvSearch)!!.performClick()
        waitFor { places.childCount == 1 }
        places.getChildAt(0).performClick()
        idle()
        // The work type is picked in the app's work type picker.
        assertEquals(form, pickWorkType(form, "木工", "模板") { form.findViewById<View>(R.id.btnSelectWorkType)!!.performClick() })
        waitFor { form.findViewById<View>(R.id.lookJobTemplateLayout)!!.visibility == View.VISIBLE }
        form.input(R.id.layoutWorkerCount).setText("5")
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.layoutOther)!!.visibility)
        // The work type's kept template fills the job fields.
        form.findViewById<View>(R.id.lookJobTemplateLayout)!!.performClick()
        val template = AppHost.follow(form)
        waitFor { template.findViewById<TextView>(R.id.tvAge)!!.text.isNotEmpty() }
        assertEquals(listOf("女", "18 ～ 45 岁"), listOf(template.findViewById<TextView>(R.id.tvSex)!!.text.toString(), template.findViewById<TextView>(R.id.tvAge)!!.text.toString()))
        template.findViewById<View>(R.id.tvSubmit)!!.performClick()
        idle()
        assertEquals(listOf("45", "9.0"), listOf(form.findViewById<FormAgeItem>(R.id.formAge)!!.editText2.text.toString(), form.input(R.id.layoutWorkTimeV2).text.toString()))
        assertEquals(true, form.window.decorView.withText("女")!!.isSelected)
        form.tap("男")
        form.findViewById<FormAgeItem>(R.id.formAge)!!.apply { editText.setText("20"); editText2.setText("50") }
        form.input(R.id.layoutWorkTimeV2).setText("8")
        form.input(R.id.layoutDrawingUnit).setText("120")
        form.findViewById<View>(R.id.selectWorkDate)!!.performClick()
        repeat(2) { i ->
            idle()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(if (i == 0) 7 else 18, 30) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        form.tap("按倍数计算")
        form.input(R.id.wageMultiplier).setText("1.5")
        form.tap("合格")
        form.tap("组合报价")
        // The pricing part: the job's price, in the unit the template priced it in.
        (form.findViewById<ViewGroup>(R.id.container_fragment)!!.getChildAt(0) as ViewGroup).getChildAt(0).let { (it as FormInputItem).editText.setText("300") }
        form.findViewById<View>(R.id.btnCommit)!!.performClick()
        // Not verified yet: the job is held, and goes out once the real-name check passes.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(cn.obbenix.resources.R.id.tvDescription)?.text?.contains("实名认证") == true }
        assertEquals("TO_BE_RELEASED", job()["status"])
        StandInBackend.collection("users").single { it["id"] == 7L }["verifiedStatus"] = 2
        AppEventBus.get<Any>("authSuccess").post(true)
        waitFor { form.isFinishing }
        assertEquals("OPEN", job()["status"])

        // Then the recruitment's details: project, welfare, settlement and dates are saved onto it.
        val info = AppHost.follow(form)
        waitFor { info.findViewById<View>(R.id.layoutSelectExistProject)!!.visibility == View.VISIBLE }
        info.findViewById<FormInputItem>(R.id.etProjectOverview)!!.editText.setText("三栋住宅")
        info.findViewById<FormInputItem>(R.id.etProjectScale)!!.editText.setText("2万平")
        listOf(R.id.layoutSelectExistProject, R.id.layoutSettlementCycle).forEach {
            info.findViewById<View>(it)!!.performClick()
            idle()
            shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(0)
        }
        info.findViewById<FormInputItem>(R.id.etMonthlySettlement)!!.editText.setText("30")
        info.tap("完工结清")
        info.tap("包吃")
        info.findViewById<View>(R.id.etOnboardingTime)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("当前岗位可信度：88%", info.findViewById<TextView>(R.id.tvProgress)!!.text.toString())
        info.findViewById<View>(R.id.btnCommit)!!.performClick()
        waitFor { info.isFinishing }
        @Suppress("UNCHECKED_CAST")
        val details = job()["recruit"] as Map<String, Any?>
        assertEquals(listOf(5L, "月结", 30.0, "FINISH", "2万平", listOf("包吃"), "三栋住宅"), listOf(details["axzoProjectId"], details["settlePeriodTypeTitle"], details["settlePeriodPercent"],
            details["settleFinalPayDateType"], details["quantities"], (details["recruitWelfare"] as List<Map<*, *>>).map { it["name"] }, (details["recruitProject"] as Map<*, *>)["projectDescription"]))
        assertEquals("木工", job()["title"])
        assertEquals(listOf(5.0, "MALE", 20.0, 50.0, 8.0, 120.0, "平方米", mapOf("quoteValue" to "300", "quoteUnit" to "天")),
            listOf("totalWorkers", "sex", "ageRequireMin", "ageRequireMax", "quoteWorkDuration", "contentRequireValue", "contentRequireUnitCode", "theJobQuote").map(::sent))
        @Suppress("UNCHECKED_CAST")
        val recruit = job()["recruit"] as Map<String, Any?>
        assertEquals(listOf("光谷广场", "MULTIPLE_CALCULATION", "1.5"), listOf((recruit["recruitAddress"] as Map<*, *>)["shortName"], recruit["overtimePay"], recruit["multiple"]))

        // Editing: the saved recruitment fills the form; a changed headcount is saved after confirming.
        val jobId = job()["jobId"]
        val edit = open(Intent().putExtra("recruitId", (job()["recruitId"] as Number).toLong()).putExtra("isModify", true))
        waitFor { edit.input(R.id.layoutWorkerCount).text.toString() == "5" }
        assertEquals(listOf("20", "8.0", "07:30 ~ 18:30"), listOf(edit.findViewById<FormAgeItem>(R.id.formAge)!!.editText.text.toString(),
            edit.input(R.id.layoutWorkTimeV2).text.toString(), edit.findViewById<FormSelectItem>(R.id.selectWorkDate)!!.getContent()))
        edit.input(R.id.layoutWorkerCount).setText("8")
        edit.findViewById<View>(R.id.btnCommit)!!.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes)!!.performClick()
        waitFor { edit.isFinishing }
        assertEquals(listOf(8.0, jobId), listOf(sent("totalWorkers"), job()["jobId"]))
    }
}
