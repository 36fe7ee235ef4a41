/*
 * Wraps the NERTC engine lifecycle for remote assist: initAndJoin checks its inputs, releases any
 * earlier engine, initializes audio-only and joins the channel, while leave and release tear it
 * down. Each teardown path stops NetworkQualityMonitor before touching the engine, so the stats
 * observer is detached. SDK exceptions are logged with the caller's ownerTag and never rethrown,
 * and the Boolean from initAndJoin tells the caller whether joining was attempted.
 */
package cn.obbenix.nim.sdk.remoteassist

import android.content.Context

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.lava.nertc.sdk.NERtcParameters

/**
 * 远程协助 RTC 会话管理器，负责封装与网易云信 NERTC SDK 的生命周期交互，约定统一的初始化、入会、
 * 离开与销毁顺序，并负责同步入会结果。
 */
object RtcSessionManager {

    /** 初始化 RTC SDK 并完成入会。 */
    fun initAndJoin(
        context: Context,
        callback: NERtcCallbackEx,
        joinInfo: RemoteAssistRtcJoinInfo,
        ownerTag: String,
        micMuted: Boolean
    ): Boolean {
        val channelName = joinInfo.resolvedChannelName
        val appKey = NimAppKeyProvider.getNimAppKey()
        // Invalid input returns false before any SDK call, so no engine is released or created.
        if (appKey.isBlank() || channelName.isBlank() || joinInfo.rtcUid <= 0L) {
            RemoteAssistLogger.logWarning(
                "$ownerTag.rtc.initAndJoin invalidParams roomId=${joinInfo.roomId} channelName=$channelName rtcUid=${joinInfo.rtcUid} appKeyBlank=${appKey.isBlank()}"
            )
            return false
        }

        val rtcParameters = NERtcParameters()
        val rtcOption = NERtcOption().apply {
            logLevel = 2
        }
        // Releasing first makes init start from a fresh engine even if an earlier session was
        // never torn down.
        release("$ownerTag.rtc.releaseBeforeInit")
        return try {
            NERtcEx.getInstance().setParameters(rtcParameters)
            NERtcEx.getInstance().init(context.applicationContext, appKey, callback, rtcOption)
            // Audio is enabled while the mic stream follows micMuted; local camera video stays
            // off.
            NERtcEx.getInstance().enableLocalAudio(true)
            NERtcEx.getInstance().muteLocalAudioStream(micMuted)
            NERtcEx.getInstance().enableLocalVideo(false)
            NERtcEx.getInstance().setupLocalSubStreamVideoCanvas(null)
            RemoteAssistLogger.logDebug(
                "$ownerTag.rtc.joinChannel roomId=${joinInfo.roomId} channelName=$channelName rtcUid=${joinInfo.rtcUid} tokenEmpty=${joinInfo.rtcToken.isBlank()}"
            )
            NERtcEx.getInstance().joinChannel(joinInfo.rtcToken, channelName, joinInfo.rtcUid)
            // true means every call returned without throwing; the join outcome itself arrives
            // later through callback.
            true
        } catch (e: Exception) {
            RemoteAssistLogger.logError(
                "$ownerTag.rtc.initAndJoin failed roomId=${joinInfo.roomId} rtcUid=${joinInfo.rtcUid}",
                e
            )
            // Any exception releases the engine so a half-initialized one is not left behind.
            release("$ownerTag.rtc.releaseAfterInitFailure")
            false
        }
    }

    /** 离开频道；离开失败或未入会时直接回收 SDK。 */
    fun leave(joined: Boolean, ownerTag: String) {
        NetworkQualityMonitor.stop()
        // After a successful leave the engine is not released here; when never joined it is
        // released at once.
        if (joined) {
            runCatching {
                NERtcEx.getInstance().leaveChannel()
            }.onFailure {
                RemoteAssistLogger.logError("$ownerTag.rtc.leaveChannel failed", it)
                release("$ownerTag.rtc.releaseAfterLeaveFailure")
            }
        } else {
            release("$ownerTag.rtc.releaseDirectly")
        }
    }

    /** 回收 RTC SDK 资源。 */
    fun release(ownerTag: String) {
        // Off the main thread this stop is only queued, so it may run after the release below.
        NetworkQualityMonitor.stop()
        runCatching {
            NERtcEx.getInstance().release()
        }.onFailure {
            RemoteAssistLogger.logError("$ownerTag failed", it)
        }
    }

    /** 同步最新的入会结果。 */
    fun reportJoinState(session: AssistSession?, joined: Boolean) {
        // A null session is ignored and no join state is recorded.
        session ?: return
        RemoteAssistSession.updateJoinState(session.requestId, session.roomId, joined)
    }
}
