package cn.obbenix.job_hunting

import android.Manifest
import activity.ActivityStack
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
import cn.obbenix.job_hunting.dialog.DictionaryDialog
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import cn.obbenix.job_hunting.weight.FormInputItem
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.manager.ui.module.common.region.SelectRegionDialogFragment
import cn.obbenix.services.ServiceLocator
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import eventbus.AppEventBus
import host.AppHost
import host.AppHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The owner's card opens its editors, which save their sections; after the role choice the wished-for work types are sent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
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

    /** The owner's card row titled [title]: a section, or a row of a section's list. */
    private fun Activity.cardRow(title: String): View? = findViewById<View>(R.id.recyclerView)!!.withText(title)?.parent as View?

    /** Taps the owner's card row [title] and returns the editor it opens. */
    private fun Activity.edit(title: String): Activity {
        waitFor { cardRow(title) != null }
        cardRow(title)!!.performClick()
        return AppHost.follow(this, java.time.Duration.ofSeconds(1))
    }

    /** Saves [editor] from its [save] button and returns the card it goes back to. */
    private fun save(editor: Activity, save: Int): Activity {
        editor.findViewById<TextView>(save)!!.performClick()
        waitFor { editor.isFinishing }
        return AppHost.follow(editor, java.time.Duration.ofMillis(300))
    }

    @Test
    fun ownCardOpensItsEditorsAndShowsWhatWasSaved() {
        val card = signIn()
        card.putAll(mapOf("realNameCertificationInfo" to mapOf("name" to "张三"), "workAge" to "5"))
        StandInBackend.collection("sensitiveWords").add(mutableMapOf("word" to "赌博"))
        var own = AppHost.start(Intent().setClassName("cn.obbenix.manager", "cn.obbenix.job_hunting.ui.WorkerCardActivity"))

        // The basic details: an introduction with a refused word is marked, then another is saved.
        val info = own.edit("张三")
        typeIntro(info, "包赌博")
        info.findViewById<TextView>(R.id.btGo)!!.performClick()
        waitFor { info.rowText(3).contains("请勿提交非法内容") }
        assertEquals("包赌博\n请勿提交非法内容，介绍部分请修改", info.rowText(3))
        typeIntro(info, "能吃苦")
        own = save(info, R.id.btGo)
        waitFor { own.cardRow("张三")!!.findViewById<TextView>(R.id.tvSubTitle)!!.text.toString() == "5年工龄 · 能吃苦" }
        assertEquals(listOf("5", "能吃苦"), listOf(card["workAge"], card["introduction"]))

        // A certificate with a photo from the album.
        val cert = own.edit("特种作业证书")
        cert.findViewById<FormInputItem>(R.id.formName)!!.editText.setText("电工证")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        cert.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0).findViewById<View>(R.id.ivIma)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().listView.performItemClick(null, 1, 1L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(cert).nextStartedActivity.component!!.className)
        val photo = java.io.File(app.cacheDir, "cert.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(app, photo.path)))
        waitFor { cert.findViewById<TextView>(R.id.btSave)!!.isEnabled }
        own = save(cert, R.id.btSave)
        waitFor { own.cardRow("电工证") != null }
        assertEquals(listOf(StandInBackend.collection("oss").single()["url"]), (card["certifications"] as List<Map<String, Any?>>).single()["pics"])

        // A project experience, then opened again from its row and renamed.
        val work = own.edit("项目经历")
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
        own = save(work, R.id.btnSave)
        // On a phone a closed page is gone and listens no more (the pickers answer on the bus).
        AppEventBus.get<String>("choiceRegionResult").removeObservers(work as androidx.lifecycle.LifecycleOwner)
        val again = own.edit("城南花园")
        again.findViewById<FormInputItem>(R.id.inputProjectName)!!.editText.setText("城南花园二期")
        own = save(again, R.id.btnSave)
        waitFor { own.cardRow("城南花园二期") != null }
        assertEquals(listOf("城南花园二期"), (card["projectExperiences"] as List<Map<String, Any?>>).map { it["projectName"] })
        AppEventBus.get<String>("choiceRegionResult").removeObservers(again as androidx.lifecycle.LifecycleOwner)

        // The job-hunting info: a place, a work type with its pricing, a team of six.
        val hunt = own.edit("找活信息")
        hunt.pickRegion(R.id.clWorkPlace, "浙江省", "杭州市")
        val pricing = pickWorkType(hunt, "木工", "模板") { hunt.findViewById<android.view.View>(R.id.llAddJob)!!.performClick() }
        assertEquals("SelectPricingMethodActivity", pricing.javaClass.simpleName)
        pricing.findViewById<android.view.View>(cn.obbenix.app.login.R.id.tvModeUnlimited)!!.performClick()
        // A picture of past work from the album whose file is missing: the failure shows and the page stays; with the file there, done sends it.
        val images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        app.contentResolver.insert(images, android.content.ContentValues().apply { put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "work.jpg") })
        val picture = app.contentResolver.query(images, arrayOf(android.provider.MediaStore.Images.Media.DATA), null, null, null)!!.use { it.moveToFirst(); java.io.File(it.getString(0)) }
        pricing.findViewById<View>(cn.obbenix.app.login.R.id.addVideoLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (pricing as FragmentActivity).supportFragmentManager.findFragmentByTag("BottomPhotoDialog")!!.requireView().withText("从手机相册选择")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 0, 0L)
        waitFor { pricing.findViewById<View>(cn.obbenix.app.login.R.id.addVideoLayout)!!.visibility == View.GONE }
        pricing.findViewById<View>(cn.obbenix.app.login.R.id.tvDone)!!.performClick()
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains(picture.name) == true }
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains(picture.name))
        assertTrue(!pricing.isFinishing)
        picture.apply { parentFile!!.mkdirs() }.writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        pricing.findViewById<android.view.View>(cn.obbenix.app.login.R.id.tvDone)!!.performClick()
        waitFor { pricing.isFinishing }
        assertEquals(hunt, AppHost.follow(pricing, java.time.Duration.ofSeconds(1)))
        hunt.findViewById<TextView>(R.id.tvTeam)!!.performClick()
        hunt.findViewById<EditText>(R.id.etTeamNum)!!.setText("6")
        own = save(hunt, R.id.btnSave)
        waitFor { own.cardRow("找活信息")!!.findViewById<TextView>(R.id.tvSubTitle)!!.text.contains("木工") }
        assertEquals(listOf("TEAM", 6, "杭州市", listOf("木工")), listOf(card["orgType"], card["orgWorkerCount"], card["cityName"], card["professions"]))
        assertTrue(own.cardRow("找活信息")!!.findViewById<TextView>(R.id.tvSubTitle)!!.text.contains("杭州市"))

        // A picker open while its page is recreated comes back with the page.
        val project = own.edit("项目经历") as FragmentActivity
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        project.findViewById<View>(R.id.fromScale)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        project.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val restored = ActivityStack.instance.getTopActivity() as FragmentActivity
        assertTrue(restored.supportFragmentManager.findFragmentByTag("DictionaryDialog") is DictionaryDialog)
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
