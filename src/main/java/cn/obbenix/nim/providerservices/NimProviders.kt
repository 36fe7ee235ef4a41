package cn.obbenix.nim.providerservices

import android.content.Context
import androidx.fragment.app.Fragment
import app.nim.ImRepository
import cn.obbenix.base.pojo.get
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.nim.sdk.NimSdkGate
import cn.obbenix.nim.ui.RecentContactListFragment
import cn.obbenix.nim_services.NImComponentInitService
import cn.obbenix.nim_services.NimRepositoryService
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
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
    override fun preInit(context: Context) {}

    /** After the privacy consent: the SDK opens and reads the app's custom attachments. */
    override fun initSdk(context: Context) {
        NimSdkGate.getInstance().open()
        NimMessageRepository.registerAttachmentParser()
    }

    override fun showLoginUrgeSummaryIfNeed() {}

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
