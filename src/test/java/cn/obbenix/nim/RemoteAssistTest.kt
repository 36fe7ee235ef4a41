package cn.obbenix.nim

import android.Manifest
import android.app.Application
import android.content.Context
import android.media.projection.MediaProjectionManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import backend.RemoteAssistRoutes
import backend.StandInBackend
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistSession
import cn.obbenix.nim.ui.remoteassist.RemoteAssistCallActivity
import cn.obbenix.nim.ui.remoteassist.RemoteAssistScreenSharePermissionActivity
import cn.obbenix.nim.ui.remoteassist.RemoteAssistSessionActivity
import cn.obbenix.services.ServiceLocator
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.avsignalling.LocalSignalling
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.nimlib.sdk.avsignalling.event.ChannelCloseEvent
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent
import com.netease.nimlib.sdk.avsignalling.model.CallExParam
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam
import host.AppHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/**
 * Remote assist: an invite from another device is accepted and the screen is asked for; a call from
 * the tools entry is accepted there, its shared screen shows with mic, timer and hang-up.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteAssistTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun remoteAssistCallsAndAnswers() {
        val main = startOnMessagesTab(8L)
        waitFor { NIMClient.getStatus() == StatusCode.LOGINED }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The page in front has the window focus, as on a phone.
        ReflectionHelpers.callInstanceMethod<Any>(main.window.decorView.parent, "windowFocusChanged", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        waitFor { main.hasWindowFocus() }

        // The callee's side: an invite comes, is accepted, and the screen capture permission is asked for.
        val invite = JSONObject().put("requestId", "r1").put("roomId", "room9").put("callerAccid", "9_cmp").put("callerName", "李工")
            .put("callerRtcUid", 91).put("calleeRtcUid", 92).put("calleeRtcToken", "t92").put("timestamp", System.currentTimeMillis()).put("ttlMs", 60_000)
        LocalSignalling.actAs("9_cmp") { callEx(CallExParam.CallExParamBuilder(ChannelType.VIDEO, "8_cmp", "r1").withChannelName("room9").withCustomInfo(invite.toString()).build()) }
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("李工邀请您共享手机屏幕，以便远程协助您操作", dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        // The agreement opens over the invite, which stays to be answered.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(dialog.isShowing)
        shadowOf(app).clearNextStartedActivities()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(LocalSignalling.inbox("9_cmp").last() is InviteAckEvent)
        val ask = Robolectric.buildActivity(RemoteAssistScreenSharePermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val capture = (app.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent()
        assertEquals(capture.component, shadowOf(ask).nextStartedActivityForResult.intent.component)
        shadowOf(app).clearNextStartedActivities()
        // The caller hangs up: the page asking goes.
        LocalSignalling.actAs("9_cmp") { close((LocalSignalling.inbox("9_cmp").last() as InviteAckEvent).channelBaseInfo.channelId, true, "hangup") }
        waitFor { ask.isFinishing }
        assertNull(RemoteAssistSession.currentSession())

        // The caller's side: the tools entry finds the person by phone number and calls.
        StandInBackend.collection("users").add(mutableMapOf("id" to 9L, "personId" to 9L, "realName" to "李工", "phoneNumber" to "13800000009"))
        ServiceLocator.getInstance().open("/nim/lorbeFen/home", main)
        val home = AppHost.follow(main, Duration.ofMillis(300)) as RemoteAssistCallActivity
        home.requireViewById<EditText>(R.id.etSearchValue).setText("13800000009")
        home.requireViewById<View>(R.id.btnPrimary).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val page = AppHost.follow(home, Duration.ofMillis(300)) as RemoteAssistSessionActivity
        val binding = page.getBinding()!!
        assertEquals("李工", binding.tvName.text.toString())
        // The other side accepts, joins the room and shares its screen.
        val call = LocalSignalling.inbox("9_cmp").last() as InvitedEvent
        val sent = JSONObject(call.customInfo!!)
        LocalSignalling.actAs("9_cmp") { joinAndAccept(JoinAndAcceptParam.JoinAndAcceptParamBuilder(call.channelBaseInfo.channelId, "8_cmp", call.requestId).build()) }
        NERtcEx.peer(sent.getString("channelName"), sent.getLong("calleeRtcUid")).join().share(true)
        waitFor { binding.tvTimer.visibility == View.VISIBLE }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("00:02", binding.tvTimer.text.toString())
        assertEquals(View.VISIBLE, binding.layoutMicAction.visibility)
        binding.ivMicIcon.performClick()
        assertTrue(NERtcEx.getInstance().localAudioMuted)
        assertEquals("已静音", binding.tvMicLabel.text.toString())
        // Hang-up ends the call on both sides and at the back-end.
        binding.btnHangup.performClick()
        assertTrue(page.isFinishing)
        assertTrue(LocalSignalling.inbox("9_cmp").last() is ChannelCloseEvent)
        assertNull(RemoteAssistSession.currentSession())
        waitFor { StandInBackend.collection(RemoteAssistRoutes.SESSIONS).single()["endType"] != null }
        assertEquals("1", StandInBackend.collection(RemoteAssistRoutes.SESSIONS).single()["endType"])
    }
}
