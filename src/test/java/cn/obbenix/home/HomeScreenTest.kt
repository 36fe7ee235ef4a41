package cn.obbenix.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import backend.AppletRoutes
import backend.HomeRoutes
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.app.webview.WebViewActivity
import org.robolectric.Shadows.shadowOf
import backend.StandInBackend
import cn.obbenix.home.ui.MainActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import android.widget.CheckBox
import cn.obbenix.home.ui.CustomCoreDataActivity

/** The home screen (/home/mainActivity) against the stand-in back-end. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @Before
    fun backend() {
        StandInBackend.store.clear()
        AppHost.useStandInBackend()
    }

    private fun open(): MainActivity = AppHost.start(
        Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)
    ) as MainActivity

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> MainActivity.v(id: Int): T = findViewById<T>(id)!!

    /** Lets the main looper run, in real time too (the back-end answers on its own threads), until [done]. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun MainActivity.click(id: Int) {
        v<View>(id).performClick()
        AppHost.follow(this, Duration.ofSeconds(2))
    }

    @Test
    fun tabsShowAndSwitch() {
        val main = open()
        val pager = main.v<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        assertEquals(0, pager.currentItem)
        assertTrue(main.v<View>(R.id.tabHomeView).isSelected)
        main.click(R.id.tabWorkbenchView)
        assertEquals(2, pager.currentItem)
        assertTrue(main.v<View>(R.id.tabWorkbenchView).isSelected)
        main.click(R.id.tabMineView)
        assertEquals(4, pager.currentItem)
        main.click(R.id.tabHomeView)
        assertEquals(0, pager.currentItem)
        assertTrue(!main.v<View>(R.id.tabMineView).isSelected)
    }

    @Test
    fun managerHomeShowsPendingToolsAndCards() {
        StandInBackend.collection(HomeRoutes.PENDING).add(mutableMapOf("id" to "1", "title" to "审批请假", "content" to "张三 请假 2 天"))
        StandInBackend.collection(HomeRoutes.PENDING).add(mutableMapOf("id" to "2", "title" to "确认考勤", "content" to "3 月考勤"))
        StandInBackend.collection(HomeRoutes.TOOLS).add(mutableMapOf("name" to "扫码签到"))
        StandInBackend.collection(HomeRoutes.CARDS).add(mutableMapOf("title" to "今日出勤", "count" to "12", "abnormalState" to "normal"))
        val main = open()
        waitFor { texts(main.v(R.id.recyclerView)).size >= 4 && texts(main.v(R.id.toolsRecycler)).isNotEmpty() && texts(main.v(R.id.cardsRecycler)).isNotEmpty() }
        val shown = texts(main.v(R.id.recyclerView)) + texts(main.v(R.id.toolsRecycler)) +
            texts(main.v(R.id.cardsRecycler))
        assertTrue(shown.toString(), shown.containsAll(listOf("审批请假", "确认考勤", "扫码签到", "今日出勤", "12")))
        assertEquals("2", main.v<TextView>(R.id.pendingBadge).text.toString())
    }

    @Test
    fun workbenchShowsItsApps() {
        StandInBackend.collection(HomeRoutes.APPS).add(mutableMapOf("name" to "考勤管理", "routerUrl" to "/attendance"))
        StandInBackend.collection(HomeRoutes.APPS).add(mutableMapOf("name" to "工资发放", "isProbationMenu" to true))
        val main = open()
        main.click(R.id.tabWorkbenchView)
        waitFor { (main.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.takeIf { _ -> it is cn.obbenix.home.ui.fragments.manager.WorkbenchV3Fragment } }?.adapter?.itemCount ?: 0) > 0 }
        val page = main.supportFragmentManager.fragments.first { it is cn.obbenix.home.ui.fragments.manager.WorkbenchV3Fragment }.requireView()
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val apps = texts(list)
        assertTrue(apps.toString(), apps.containsAll(listOf("考勤管理", "工资发放")))
    }

    private fun FragmentActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as? DialogFragment

    @Test
    fun upgradeAndVersionDialogsShowWhenTheBackEndOffersOne() {
        StandInBackend.collection(HomeRoutes.VERSIONS).add(
            mutableMapOf("name" to "3.9.4", "versionCode" to 9999, "description" to "修复已知问题", "url" to "http://127.0.0.1/app.apk", "isForce" to 2)
        )
        val main = open()
        waitFor { main.dialog("UpgradeDialog") != null && main.dialog("CheckVersionOrAdDialog") != null }
        val upgrade = main.dialog("UpgradeDialog")!!
        assertTrue(upgrade.dialog!!.isShowing)
        assertTrue(texts(upgrade.dialog!!.window!!.decorView).toString(), texts(upgrade.dialog!!.window!!.decorView).contains("修复已知问题"))
        val version = main.dialog("CheckVersionOrAdDialog")!!
        assertTrue(texts(version.dialog!!.window!!.decorView).contains("发现新版本 3.9.4"))
    }

    @Test
    fun advertShowsWhenTheBackEndHasOneAndNothingWithoutIt() {
        assertEquals(null, open().dialog("CheckVersionOrAdDialog"))
        StandInBackend.collection(HomeRoutes.ADVERTS).add(mutableMapOf("imageUrl" to "http://127.0.0.1/ad.png", "routerUrl" to "/ad"))
        val main = open()
        waitFor { main.dialog("CheckVersionOrAdDialog") != null }
        val ad = main.dialog("CheckVersionOrAdDialog")!!
        assertTrue(ad.dialog!!.isShowing)
        assertEquals(null, main.dialog("UpgradeDialog"))
    }

    @Test
    fun homeFollowsTheCurrentOrganisation() {
        val project = cn.obbenix.services.ServiceLocator.getInstance().getService(cn.obbenix.user_services.services.ProjectManagerService::class.java)!!
        project.setProjectInfo(mapOf("workspaceId" to 1L, "ouId" to 10L))
        StandInBackend.collection(HomeRoutes.PENDING).add(mutableMapOf("title" to "一号项目待办", "workspaceId" to 1))
        StandInBackend.collection(HomeRoutes.PENDING).add(mutableMapOf("title" to "二号项目待办", "workspaceId" to 2))
        val main = open()
        waitFor { texts(main.v(R.id.recyclerView)).contains("一号项目待办") }
        assertEquals(listOf("一号项目待办"), texts(main.v(R.id.recyclerView)).filter { it.endsWith("待办") })
        val home = cn.obbenix.services.ServiceLocator.getInstance().getService(cn.obbenix.home_services.HomeRepositoryService::class.java)!!
        kotlinx.coroutines.runBlocking { home.switchProj(2L, 20L) }
        waitFor { texts(main.v(R.id.recyclerView)).contains("二号项目待办") }
        assertEquals(listOf("二号项目待办"), texts(main.v(R.id.recyclerView)).filter { it.endsWith("待办") })
        assertEquals(2L, project.getWorkspaceId())
    }

    @Test
    fun customDataBoardSavesThePickedCards() {
        StandInBackend.collection(HomeRoutes.DATA_BOARDS).add(mutableMapOf("type" to "ENT_CREATE", "moduleCode" to "labour", "moduleName" to "劳务",
            "child" to listOf(mapOf("moduleCode" to "attendance", "moduleFullName" to "今日出勤", "desc" to "今天打卡的人数"),
                mapOf("moduleCode" to "salary", "moduleFullName" to "应发工资"))))
        StandInBackend.collection(HomeRoutes.DATA_BOARD_PICKS).add(mutableMapOf("type" to "ENT_CREATE", "moduleCodes" to listOf("salary")))
        val page = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), CustomCoreDataActivity::class.java.name))
        val confirm = page.findViewById<TextView>(R.id.confirmBtn)!!
        waitFor { confirm.text.toString() == "确定(1/6)" }
        assertEquals("确定(1/6)", confirm.text.toString())
        fun card(name: String) = page.findViewById<View>(R.id.recyclerView)!!.let { list ->
            generateSequence(listOf(list)) { views -> views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
                .flatten().filterIsInstance<CheckBox>().first { it.text.toString() == name }
        }
        card("今日出勤").performClick()
        waitFor { confirm.text.toString() == "确定(2/6)" }
        assertTrue(card("今日出勤").isChecked)
        confirm.performClick()
        waitFor { page.isFinishing }
        assertEquals(listOf("attendance", "salary"), StandInBackend.collection(HomeRoutes.DATA_BOARD_PICKS).single()["moduleCodes"])
    }

    /** The data workspace choice lists the back-end's workspaces of its type; the one tapped is posted as the data's workspace and the dialog closes. */
    @Test
    fun dataWorkspaceChoiceListsAndPostsThePick() {
        StandInBackend.collection(HomeRoutes.DATA_WORKSPACES).add(mutableMapOf("type" to 2, "workspaceId" to 7, "name" to "一号项目"))
        StandInBackend.collection(HomeRoutes.DATA_WORKSPACES).add(mutableMapOf("type" to 3, "workspaceId" to 8, "name" to "其他类型"))
        val host = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), CustomCoreDataActivity::class.java.name)) as FragmentActivity
        val posted = mutableListOf<Any>()
        eventbus.EventBus.get("onUpdateWorkspace").observeForever { posted.add(it) }
        val choice = cn.obbenix.home.ui.dialog.DataWorkspaceChoiceDialog()
        choice.arguments = android.os.Bundle().apply { putLong("workspaceId", 5L); putInt("type", 2) }
        choice.show(host.supportFragmentManager, "dataWorkspace")
        fun list() = choice.dialog!!.findViewById<RecyclerView>(R.id.recycler)!!
        waitFor { list().childCount > 0 }
        assertEquals(listOf("一号项目"), texts(list()))
        list().getChildAt(0).performClick()
        waitFor { posted.isNotEmpty() && !choice.isAdded }
        assertTrue(posted.single().toString().contains("\"workspaceId\":7"))
        assertTrue(!choice.isAdded)
    }

    /** The scan icon opens the scanner; the code it reads is followed: an applet's link opens that applet's page. */
    @Test
    fun scanIconScansAndFollowsTheCode() {
        signedInWithTwoIdentities()
        StandInBackend.collection(AppletRoutes.APPS).add(mutableMapOf("id" to 1, "name" to "考勤", "appItems" to listOf(mapOf(
            "appId" to "__UNI__SCAN", "type" to "h5", "domain" to "https://h5.example/scan/", "versionCode" to 3))))
        val main = open()
        main.v<View>(R.id.qrCodeIv).performClick()
        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.action)
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "__UNI__SCAN#/pages/sign/index?site=7"))
        var shown: Activity = main
        waitFor { shown = AppHost.follow(shown, Duration.ofMillis(100)); shown is WebViewActivity }
        val url = (shown as WebViewActivity).intent.getStringExtra("url")!!
        assertTrue(url, url.startsWith("https://h5.example/scan/#/pages/sign/index?site=7&h5v=3"))
    }

    /** Switching the organisation in the drawer signs into it: the drawer shows the new one as current and closes; the home, workbench and address book show its data. */
    @Test
    fun drawerSwitchShowsTheNewOrganisation() {
        signedInWithTwoIdentities()
        val project = cn.obbenix.services.ServiceLocator.getInstance().getService(cn.obbenix.user_services.services.ProjectManagerService::class.java)!!
        project.setProjectInfo(mapOf("workspaceId" to 201L, "ouId" to 101L))
        StandInBackend.collection(HomeRoutes.ORGS).add(mutableMapOf("ouId" to 101L, "workspaceId" to 201L, "name" to "一号工地"))
        StandInBackend.collection(HomeRoutes.ORGS).add(mutableMapOf("ouId" to 102L, "workspaceId" to 202L, "name" to "二号工地"))
        listOf(1, 2).forEach { n ->
            StandInBackend.collection(HomeRoutes.PENDING).add(mutableMapOf("title" to "${n}号待办", "workspaceId" to 200 + n))
            StandInBackend.collection(HomeRoutes.APPS).add(mutableMapOf("name" to "${n}号考勤", "workspaceId" to 200 + n))
            StandInBackend.collection("frame_nodes").add(mutableMapOf("orgNodeId" to 10 * n, "nodeName" to "${n}号项目部", "workspaceId" to 200 + n, "workspaceType" to 2, "ouId" to 100 + n))
            StandInBackend.collection("frame_nodes").add(mutableMapOf("orgNodeId" to 10 * n + 1, "parentId" to 10 * n, "nodeName" to "${n}号工程部", "nodeType" to 1, "workspaceId" to 200 + n, "workspaceType" to 2, "ouId" to 100 + n))
        }
        val main = open()
        /** The list of the tab [tabId] shows, once looked at. */
        fun tab(tabId: Int, type: Class<*>, id: Int = R.id.recyclerView): List<String> {
            main.v<View>(tabId).performClick()
            return main.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView().findViewById<RecyclerView>(id)!!.let { list ->
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                texts(list)
            }
        }
        fun shown(n: Int) = tab(R.id.tabWorkbenchView, cn.obbenix.home.ui.fragments.manager.WorkbenchV3Fragment::class.java).contains("${n}号考勤") &&
            tab(R.id.tabContactView, cn.obbenix.frame.AddressBookFragment::class.java, cn.obbenix.frame.R.id.recyclerView).containsAll(listOf("${n}号项目部", "${n}号工程部")) &&
            tab(R.id.tabHomeView, cn.obbenix.home.ui.fragments.manager.ManagerHomeV4Fragment::class.java).contains("${n}号待办")
        val current = main.v<TextView>(R.id.tvOrgName)
        val menu = main.v<RecyclerView>(R.id.menuRecycler)
        val drawer = main.v<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerLayout)
        waitFor { current.text.toString() == "一号工地" && menu.childCount == 2 && shown(1) }
        assertTrue(shown(1))
        drawer.openDrawer(android.view.Gravity.START, false)
        menu.getChildAt(1).performClick()
        // The screen is drawn frame by frame meanwhile, so the drawer's slide runs.
        val screen = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888))
        waitFor { main.window.decorView.draw(screen); current.text.toString() == "二号工地" && !drawer.isDrawerOpen(android.view.Gravity.START) && shown(2) }
        assertEquals(102L, project.getOuId())
        assertEquals("二号工地", current.text.toString())
        assertTrue(!drawer.isDrawerOpen(android.view.Gravity.START))
        assertTrue(shown(2))
    }
}
