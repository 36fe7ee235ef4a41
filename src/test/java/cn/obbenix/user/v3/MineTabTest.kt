package cn.obbenix.user.v3

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import backend.AppletRoutes
import backend.AuthRoutes
import backend.HomeRoutes
import backend.StandInBackend
import cn.obbenix.applets.service.AppletService
import cn.obbenix.app.webview.WebViewActivity
import cn.obbenix.manager.common.Constants
import cn.obbenix.manager.ui.module.main.mine.AboutMeActivity
import com.sun.net.httpserver.HttpServer
import io.dcloud.feature.sdk.DCUniMPActivity
import io.dcloud.feature.sdk.DCUniMPSDK
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.job_hunting.findText
import cn.obbenix.job_hunting.ui.MyRecruitActivity
import cn.obbenix.resume.ui.activity.TeamActivity
import cn.obbenix.manager.R
import cn.obbenix.setting.ui.SignatureActivity
import cn.obbenix.setting.ui.SignatureManagementActivity
import android.view.MotionEvent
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

    /** Signed in, the app starts from its launcher onto the home screen; the mine tab shows. */
    private fun openMineTab(): MainActivity {
        var shown = AppHost.start(AppHost.launcherIntent(), Duration.ofMillis(100))
        ShadowDialog.getLatestDialog()?.findViewById<View>(cn.obbenix.resources.R.id.tvAgree)?.performClick()
        AppHost.waitFor { shown = AppHost.follow(shown, Duration.ofMillis(100)); shown is MainActivity }
        val main = shown as MainActivity
        main.findViewById<View>(cn.obbenix.home.R.id.tabMineView)!!.performClick()
        AppHost.follow(main, Duration.ofSeconds(1))
        return main
    }

    private fun MainActivity.tapRow(name: String) =
        (findViewById<View>(R.id.rvMenu)!!.labels().first { it.text.toString() == name }.parent as View).performClick()

    /** Signs on the signing page's pad (a stroke across it) and taps 保存; back on [back] once saved. */
    private fun signAndSave(back: android.app.Activity, page: SignatureActivity): String {
        val pad = page.findViewById<View>(cn.obbenix.setting.R.id.pad)!!
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 200f).forEach { (action, x) ->
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0))
        }
        page.findViewById<View>(cn.obbenix.setting.R.id.btnSave)!!.performClick()
        AppHost.waitFor { page.isFinishing }
        assertTrue(AppHost.follow(page, Duration.ofMillis(200)) === back)
        return StandInBackend.collection("signatures").last()["url"] as String
    }

    /** A user who has not signed: 签名管理 opens the pad; once signed and saved, 签名管理 shows that signature, an uploaded picture. */
    @Test
    fun signingThenManagementShowsTheSignature() {
        StandInBackend.store.clear()
        signedInWithTwoIdentities()
        val main = openMineTab()
        main.tapRow("签名管理")
        val url = signAndSave(main, AppHost.follow(main, Duration.ofSeconds(1)) as SignatureActivity)
        assertTrue(url, StandInBackend.collection("oss").any { it["url"] == url })
        main.tapRow("签名管理")
        val page = AppHost.follow(main, Duration.ofSeconds(1)) as SignatureManagementActivity
        assertEquals(url, page.intent.getStringExtra("url"))
        assertEquals(url, page.viewModel.signatureUrl.value)
    }

    /** 重新签名 on the management page: the new signature replaces the old one. */
    @Test
    fun resigningReplacesTheSignature() {
        StandInBackend.store.clear()
        signedInWithTwoIdentities()
        val main = openMineTab()
        main.tapRow("签名管理")
        val first = signAndSave(main, AppHost.follow(main, Duration.ofSeconds(1)) as SignatureActivity)
        main.tapRow("签名管理")
        val manage = AppHost.follow(main, Duration.ofSeconds(1)) as SignatureManagementActivity
        manage.findViewById<View>(cn.obbenix.setting.R.id.btn)!!.performClick()
        val page = AppHost.follow(manage, Duration.ofSeconds(1)) as SignatureActivity
        assertTrue(page.intent.getBooleanExtra("isUpdate", false))
        val second = signAndSave(manage, page)
        assertTrue(second != first)
        main.tapRow("签名管理")
        assertEquals(second, (AppHost.follow(main, Duration.ofSeconds(1)) as SignatureManagementActivity).viewModel.signatureUrl.value)
    }

    /** 保存 with nothing signed saves nothing, and the page stays. */
    @Test
    fun savingABlankPadSavesNothing() {
        StandInBackend.store.clear()
        signedInWithTwoIdentities()
        val main = openMineTab()
        main.tapRow("签名管理")
        val page = AppHost.follow(main, Duration.ofSeconds(1)) as SignatureActivity
        page.findViewById<View>(cn.obbenix.setting.R.id.btnSave)!!.performClick()
        assertTrue(AppHost.follow(page, Duration.ofSeconds(1)) === page && !page.isFinishing)
        assertTrue(StandInBackend.collection("signatures").isEmpty())
    }

    /** 关于我们 shows the app's version; with a newer one on the back-end its update dot shows; 官方网站 opens the site. */
    @Test
    fun aboutShowsTheVersion() {
        signedInWithTwoIdentities()
        StandInBackend.collection(HomeRoutes.VERSIONS).add(mutableMapOf("name" to "3.9.4", "version" to "3.9.4", "versionCode" to 9999, "url" to "http://127.0.0.1/app.apk", "isForce" to 1))
        val main = openMineTab()
        main.tapRow("关于我们")
        val about = AppHost.follow(main, Duration.ofSeconds(1)) as AboutMeActivity
        assertEquals("V3.9.3", about.findViewById<TextView>(R.id.tvVersion)!!.text.toString())
        val dot = about.findViewById<View>(R.id.vNewVersion)!!
        AppHost.waitFor { dot.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, dot.visibility)
        // 官方网站 opens the app's web page at the site's address (the WebView here loads nothing real).
        about.findViewById<View>(R.id.tvOfficialWebsite)!!.performClick()
        val web = AppHost.follow(about, Duration.ofSeconds(1)) as WebViewActivity
        assertEquals(Constants.OFFICIAL_WEBSITE, web.getCurrentUrl())
    }

    /** 班组信息 shows the signed-in user's team, its members by name. */
    @Test
    fun teamInfoShowsTheUsersTeam() {
        signedInWithTwoIdentities()
        AuthRoutes.users.first { it["id"] == 9L }.putAll(mapOf("teamId" to 302L, "realName" to "赵六"))
        StandInBackend.collection("teams").add(mutableMapOf("teamId" to 302L, "teamName" to "二号班组", "userId" to 9L, "leaderName" to "王五", "intro" to "钢筋十年"))
        val main = openMineTab()
        main.tapRow("班组信息")
        val team = AppHost.follow(main, Duration.ofSeconds(1))
        assertTrue(team.javaClass.name, team is TeamActivity)
        AppHost.waitFor { team.window.decorView.findText("二号班组") != null }
        assertTrue(team.window.decorView.findText("钢筋十年") != null)
        assertEquals("赵六", ((team.window.decorView.findText("班组成员")!!.parent as ViewGroup).getChildAt(1) as TextView).text.toString())
    }

    /** 班组钱包 and 银行卡 open their pages of the team applet, which the app downloaded from the back-end into the applet runtime. */
    @Test
    fun walletAndBankCardOpenTheTeamApplet() {
        signedInWithTwoIdentities()
        val wgt = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("manifest.json"))
                zip.write("""{"id":"__UNI__0000000","version":{"name":"1.1","code":1}}""".toByteArray())
            }
        }.toByteArray()
        val cdn = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(200, wgt.size.toLong()); it.responseBody.use { body -> body.write(wgt) } }
            start()
        }
        StandInBackend.collection(AppletRoutes.APPS).add(mutableMapOf("id" to 1, "name" to "班组", "appItems" to listOf(mapOf("appId" to "__UNI__0000000",
            "name" to "班组钱包", "url" to "http://127.0.0.1:${cdn.address.port}/team.wgt", "version" to "1.1", "versionCode" to 1))))
        val main = openMineTab()
        // The system runs the applet download that the way home enqueued.
        Robolectric.buildService(AppletService::class.java).create().get().downloadApplets()
        AppHost.waitFor { DCUniMPSDK.getInstance().isExistsApp("__UNI__0000000") }
        cdn.stop(0)
        for (row in listOf("银行卡", "班组钱包")) {
            main.tapRow(row)
            val applet = AppHost.follow(main, Duration.ofSeconds(1))
            assertTrue(applet.javaClass.name, applet is DCUniMPActivity)
            assertEquals("__UNI__0000000", applet.intent.getStringExtra("appid"))
            assertEquals("__UNI__0000000", DCUniMPSDK.getInstance().runningAppid)
            applet.finish()
            AppHost.follow(main, Duration.ofMillis(200))
        }
    }
}
