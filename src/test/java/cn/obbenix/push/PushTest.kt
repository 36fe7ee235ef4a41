package cn.obbenix.push

import android.content.Intent
import cn.obbenix.nim.ui.ChatRoomActivity
import cn.obbenix.services.ServiceLocator
import com.umeng.message.PushAgent
import host.AppHost
import org.android.agoo.Channels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** PushManager set up as the app's push start-up does; a notification opened through a maker's channel routes to its page. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun registersWithTheChannelsAndAClickRoutesToItsPage() {
        val app = RuntimeEnvironment.getApplication()
        PushManager.init(app).debugEnable(false).registerUm("um", "secret").registerMi("mi", "mik").registerMeizu("mz", "mzk")
            .registerOppo("op", "ops").registerHuaWei("hw").registerVivo()
            .onNotifyClick { ctx, extra -> ServiceLocator.getInstance().navigate(extra["router"]!!, ctx) { it.withString("sessionId", extra["sessionId"]) } }
        assertEquals(listOf("xiaomi", "meizu", "oppo", "huawei", "vivo"), Channels.registered.keys.toList())
        assertTrue(PushAgent.getInstance(app).registrationId.isNotEmpty())
        PushManager.updateAlias("42")
        assertEquals(setOf("pcode:42"), PushAgent.getInstance(app).aliases)

        val body = """{"extra":{"router":"/nim/ChatRoomActivity","sessionId":"erin"}}"""
        val shown = AppHost.start(Intent(app, PushActivity::class.java).putExtra("body", body))
        assertTrue(shown is ChatRoomActivity)
        assertEquals("erin", shown.intent.getStringExtra("sessionId"))
    }
}
