package app.remoteassist.session

import cn.obbenix.nim.sdk.remoteassist.RemoteAssistSession

/**
 * 远程协助会话的上下文信息，保存 RTC 通道所需的数据。
 *
 * @param sessionId 会话 id。
 * @param requestId 请求 id。
 * @param channelId 通道 id。
 * @param roomId 房间 id。
 * @param channelName 通道名称，表示 RTC 通道的名称。
 * @param callerAccid 呼叫者 accid，标识会话的发起方。
 * @param calleeAccid 被呼叫者 accid，标识会话的接收方。
 * @param callerRtcUid 呼叫者 RTC uid，发起方在 RTC 通道中的唯一标识。
 * @param calleeRtcUid 被呼叫者 RTC uid，接收方在 RTC 通道中的唯一标识。
 * @param callerRtcToken 呼叫者 RTC token，发起方用于加入 RTC 通道的凭证。
 * @param calleeRtcToken 被呼叫者 RTC token，接收方用于加入 RTC 通道的凭证。
 * @param ttlMs Time to Live，单位为毫秒，表示会话的有效时间。
 * @param outgoing 是否为出站方向，标识会话是由本地发起还是接收。
 * @param createdAt 创建时间。
 */
data class RemoteAssistSessionContext(
    val sessionId: String,
    val requestId: String,
    val channelId: String?,
    val roomId: String,
    val channelName: String,
    val callerAccid: String,
    val calleeAccid: String,
    val callerRtcUid: Long,
    val calleeRtcUid: Long,
    val callerRtcToken: String,
    val calleeRtcToken: String,
    val ttlMs: Long,
    val outgoing: Boolean,
    val createdAt: Long = System.currentTimeMillis()
) {

    /**
     * 会话的组合键
     */
    val channelKey: String
        get() = listOf(
            sessionId.ifBlank { "no_session" },
            requestId,
            channelId?.ifBlank { "no_channel" } ?: "no_channel",
            roomId
        ).joinToString(":")

    fun isOutgoing(): Boolean {
        return outgoing
    }

    /**
     * sessionId is ignored here. channelId is compared only when both sides are non-blank, so a
     * null or blank channel on either side still matches.
     */
    fun matchesSession(other: RemoteAssistSessionContext): Boolean {
        if (requestId != other.requestId || roomId != other.roomId || channelName != other.channelName) {
            return false
        }
        val thisChannel = channelId
        val otherChannel = other.channelId
        if (!thisChannel.isNullOrBlank() && !otherChannel.isNullOrBlank() && thisChannel != otherChannel) {
            return false
        }
        return true
    }

    /**
     * The local side is the caller when outgoing and the callee otherwise. The same rule picks the
     * local uid and the remote uid below.
     */
    fun getLocalRtcToken(): String {
        return if (outgoing) callerRtcToken else calleeRtcToken
    }

    fun getLocalRtcUid(): Long {
        return if (outgoing) callerRtcUid else calleeRtcUid
    }

    fun getRemoteRtcUid(): Long {
        return if (outgoing) calleeRtcUid else callerRtcUid
    }
    
    /**
     * 验证会话数据是否完整有效
     */
    val isValid: Boolean
        get() = requestId.isNotBlank() && 
                roomId.isNotBlank() && 
                channelName.isNotBlank() &&
                callerRtcUid > 0 &&
                calleeRtcUid > 0 &&
                channelName == roomId

    companion object {
        /**
         * 从邀请信息创建会话上下文
         */
        fun fromInvite(invite: RemoteAssistSession.InviteInfo): RemoteAssistSessionContext {
            // Invites are always incoming, so the caller token is left empty. channelName falls
            // back to roomId, which keeps isValid's channelName == roomId check satisfiable.
            return RemoteAssistSessionContext(
                sessionId = invite.sessionId,
                requestId = invite.requestId,
                channelId = invite.channelId,
                roomId = invite.roomId,
                channelName = invite.channelName.ifBlank { invite.roomId },
                callerAccid = invite.callerAccid.ifBlank { invite.callerAccidAlt },
                calleeAccid = invite.calleeAccid,
                callerRtcUid = invite.callerRtcUid,
                calleeRtcUid = invite.calleeRtcUid,
                callerRtcToken = "",
                calleeRtcToken = invite.calleeRtcToken,
                ttlMs = invite.ttlMs,
                outgoing = false // 邀请信息总是接收方
            )
        }
        
        /**
         * 从会话信息创建会话上下文
         */
        fun fromSession(session: RemoteAssistSession.AssistSession): RemoteAssistSessionContext {
            // Local and remote values map to caller and callee by direction, and the remote side's
            // token is left empty. For example, outgoing with local uid 7 and remote uid 9 gives
            // caller 7 and callee 9.
            return RemoteAssistSessionContext(
                sessionId = session.sessionId,
                requestId = session.requestId,
                channelId = session.channelId,
                roomId = session.roomId,
                channelName = session.channelName,
                callerAccid = session.callerAccid,
                calleeAccid = session.calleeAccid,
                callerRtcUid = if (session.outgoing) session.localRtcUid else session.remoteRtcUid,
                calleeRtcUid = if (session.outgoing) session.remoteRtcUid else session.localRtcUid,
                callerRtcToken = if (session.outgoing) session.localRtcToken else "",
                calleeRtcToken = if (session.outgoing) "" else session.localRtcToken,
                ttlMs = session.ttlMs,
                outgoing = session.outgoing
            )
        }
    }
}
