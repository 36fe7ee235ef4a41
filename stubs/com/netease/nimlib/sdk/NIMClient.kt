/*
 * Stand-in for NetEase's IM SDK (com.netease.nimlib), served on Maven Central but useless here: it
 * needs NetEase's servers (and native code) to sign in and carry messages. The members the app
 * calls, done locally: messages are kept per account and session, sent ones show in the history and the recent
 * contacts, a custom notification sent to the signed-in account reaches its observers, and
 * signalling (avsignalling.LocalSignalling) carries invites, answers and hang-ups between accounts.
 */
package com.netease.nimlib.sdk

import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.avsignalling.LocalSignalling
import com.netease.nimlib.sdk.avsignalling.SignallingService
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.LocalMsgStore
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.team.LocalTeamStore
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.TeamServiceObserver
import com.netease.nimlib.sdk.uinfo.LocalUserStore
import com.netease.nimlib.sdk.uinfo.UserService
import java.io.Serializable

object NIMClient {
    /** The signed-in account (null until AuthService.login). */
    internal var account: String? = null

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(clazz: Class<T>): T = when (clazz) {
        MsgService::class.java, MsgServiceObserve::class.java -> LocalMsgStore
        TeamService::class.java, TeamServiceObserver::class.java -> LocalTeamStore
        FriendService::class.java -> LocalFriends
        AuthService::class.java -> LocalAuth
        UserService::class.java -> LocalUserStore
        SignallingService::class.java, SignallingServiceObserver::class.java -> LocalSignalling
        else -> throw IllegalArgumentException("no stand-in for $clazz")
    } as T

    @JvmStatic
    fun getCurrentAccount(): String? = account

    @JvmStatic
    fun getStatus(): StatusCode = if (account == null) StatusCode.UNLOGIN else StatusCode.LOGINED

    private object LocalFriends : FriendService {
        override fun isNeedMessageNotify(account: String) = true
    }

    private object LocalAuth : AuthService {
        override fun login(info: LoginInfo): InvocationFuture<LoginInfo> {
            account = info.account
            LocalMsgStore.synced()
            return Done(info)
        }

        override fun logout() {
            account = null
        }
    }
}

fun interface Observer<T> : Serializable {
    fun onEvent(t: T)
}

/** A call the stand-in finished at once: the callback gets its result as soon as it is set. */
internal class Done<T>(private val result: T, private val failCode: Int = 0) : InvocationFuture<T> {
    override fun setCallback(callback: RequestCallback<T>?) {
        if (failCode == 0) callback?.onSuccess(result) else callback?.onFailed(failCode)
    }
}

/** Observers registered with true and dropped with false, as the SDK's observe* calls take them. */
internal class Observers<T> {
    private val list = mutableListOf<Observer<T>>()
    fun set(observer: Observer<T>, register: Boolean) {
        if (register) list.add(observer) else list.remove(observer)
    }
    fun post(t: T) = list.toList().forEach { it.onEvent(t) }
}

enum class StatusCode(val value: Int) {
    INVALID(0), UNLOGIN(1), LOGINED(6), KICKOUT(7), PWD_ERROR(9), FORBIDDEN(10), DATA_UPGRADE(11);

    companion object {
        @JvmStatic
        fun typeOfValue(value: Int): StatusCode = values().firstOrNull { it.value == value } ?: INVALID
    }
}
