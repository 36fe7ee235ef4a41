package cn.obbenix.nim.providerservices

import android.content.Context
import androidx.fragment.app.Fragment
import app.nim.ImRepository
import cn.obbenix.base.pojo.get
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.nim.sdk.NimSdkGate
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistSession
import cn.obbenix.nim.sdk.notification.NotificationDispatcher
import cn.obbenix.nim.sdk.notification.UrgeReminder
import cn.obbenix.nim.sdk.notification.UrgeReminderManager
import cn.obbenix.nim.sdk.notification.UrgeReminderType
import cn.obbenix.nim.ui.RecentContactListFragment
import cn.obbenix.nim_services.NImComponentInitService
import cn.obbenix.nim_services.NimRepositoryService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nim.message.NimMessageRepository

object NimComponentInitProvider {
    fun provideNImComponentInitService(): NImComponentInitService = NimComponentInitServiceImpl()
}

object NimRepositoryProvider {
    fun provideNimRepositoryService(): NimRepositoryService = NimRepositoryServiceImpl()
}

class NimComponentInitServiceImpl : NImComponentInitService {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun preInit(context: Context) {}

    /** After the privacy consent: the SDK opens, reads the app's custom attachments and hands its custom notifications to the dispatcher; remote assist listens to signalling. */
    override fun initSdk(context: Context) {
        NimSdkGate.getInstance().open()
        NimMessageRepository.registerAttachmentParser()
        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification({ NotificationDispatcher.dispatch(it, scope) }, true)
        // A message in, a chat read or deleted, or a sign-in's sync changes the unread count: the home screen counts its messages badge again.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact({ LiveEventBus.get<String>("RefreshMainUnread").post("im") }, true)
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContactDeleted({ LiveEventBus.get<String>("RefreshMainUnread").post("im") }, true)
        RemoteAssistSession.init(context)
    }

    /** On the home screen after sign-in: one card summing up the urges still open, if any. */
    override fun showLoginUrgeSummaryIfNeed() {
        scope.launch {
            val summary = runCatching { ImRepository().getUrgeLoginSummary().get() }.getOrNull() ?: return@launch
            if (summary.displayCount <= 0) return@launch
            UrgeReminderManager.postReminder(UrgeReminder("", "催办提醒", "${summary.latestSenderName.orEmpty()}等催办了你${summary.displayCount}项待办",
                "/nim/urge/reminder", UrgeReminderType.LoginSummary))
        }
    }

    /** The home screen's messages tab. */
    override fun getMessageListFragment(): Fragment = RecentContactListFragment()
}

class NimRepositoryServiceImpl : NimRepositoryService {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun logoutIM() {
        NIMClient.getService(AuthService::class.java).logout()
    }

    /** Signs in to IM with the account the back-end registered for the signed-in person. */
    override fun loginIMInBackground(force: Boolean) {
        if (!force && NIMClient.getStatus() == StatusCode.LOGINED) return
        val personId = UserManager.getUser()?.personId ?: return
        scope.launch {
            val info = runCatching { ImRepository().queryImAccounts(personId).get() }.getOrNull()?.firstOrNull()
            if (info?.imAccount != null && info.token != null) {
                NIMClient.getService(AuthService::class.java).login(LoginInfo(info.imAccount, info.token))
            }
        }
    }
}
