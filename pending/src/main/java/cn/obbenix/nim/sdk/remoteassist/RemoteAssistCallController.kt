package cn.obbenix.nim.sdk.remoteassist

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.nimlib.sdk.avsignalling.model.CallExParam
import com.netease.nimlib.sdk.avsignalling.model.CallExResult
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptResult

/**
 * RemoteAssistCallController - 协助通话控制器
 *
 * 负责处理协助通话的业务逻辑，包括发起、接受、拒绝协助通话等操作。
 *
 * 主要功能：
 * - 发起协助通话
 * - 接受协助通话请求
 * - 拒绝协助通话请求
 * - 处理通话相关异常
 */
internal class RemoteAssistCallController(
    private val store: RemoteAssistController
) {
    /**
     * 发起协助通话
     *
     * 根据给定参数发起协助通话请求。
     *
     * 前置条件:
     * - IM 已登录
     * - 当前没有待处理邀请或进行中的会话
     * - params 必须包含对端账号和房间号
     *
     * 后置条件:
     * - 创建出站 RemoteAssistSession
     * - 发送通话请求给对端
     *
     * @param params 协助通话参数
     * @return 新创建的 RemoteAssistSession，或 null（如果前置条件不满足）
     */
    fun startCall(params: CallParams): RemoteAssistSession? {
        RemoteAssistLogger.logState(
            "startCall.enter",
            store.session,
            store.pendingInvite,
            null,
            "callee=${params.calleeAccount()} roomId=${params.roomId()} callerRtcUid=${params.callerRtcUid()} calleeRtcUid=${params.calleeRtcUid()}"
        )

        // 检查前置条件 - IM 登录
        val channelId = store.getCurrentChannelId()
        if (channelId.isNullOrEmpty()) {
            store.logInfo("当前 IM 未登录，暂不可发起协助")
            return null
        }
        // Only one assist flow at a time: a pending incoming invite or any existing session blocks
        // a new call.
        if (store.pendingInvite != null || store.session != null) {
            store.logInfo("当前已有协助流程，不能重复发起")
            return null
        }
        // All these checks return before store.session is assigned, so a refused call leaves no
        // state behind.
        if (params.calleeAccount().isNullOrBlank() || params.roomId().isNullOrBlank()) {
            store.logInfo("请填写对端账号和房间号")
            return null
        }

        // The trimmed account is used as the call target. A blank channel name falls back to the
        // trimmed room id.
        val peerAccount = params.calleeAccount().trim()

        // 创建 RemoteAssistSession
        store.session = RemoteAssistSession.sessionFactory.createForOutgoing(
            peerAccount,
            params.requestId(),
            RtcRoomInfo(
                params.roomId().trim(),
                params.channelName().ifBlank { params.roomId().trim() },
                params.callerRtcUid(),
                params.rtcToken(),
                params.calleeRtcUid()
            ),
            params.sessionId(),
            params.channelId(),
            params.calleeAccount(),
            params.ttlMs(),
            params.peerHeadImage(),
            params.extra()
        )

        store.logInfo("正在呼叫 $peerAccount")
        store.logWarning("发起协助 -> peer=$peerAccount, roomId=${store.session?.roomId()}, rtcUid=${params.callerRtcUid()}")

        RemoteAssistLogger.logState(
            "startCall.createdSession",
            store.session,
            null,
            null,
            "peer=$peerAccount sessionId=${params.sessionId()} channelName=${params.channelName()} ttlMs=${params.ttlMs()}"
        )

        // The same payload goes into both the offline push config and the call itself. Its length
        // is logged on success.
        val customInfo = SignallingPayloadCodec.buildPayload(params, "remote_assist")
        val offlinePush = store.buildPushConfig(
            store.getCurrentChannelId().orEmpty(),
            params.title(),
            params.requestId(),
            customInfo
        )

        // 使用 Builder 构建通话参数并调用 SDK 接口
        val callParam = CallExParam.CallExParamBuilder(
            ChannelType.VIDEO,
            peerAccount,
            params.requestId()
        )
            .withChannelName(store.session?.channelName())
            .withSelfUid(params.callerRtcUid())
            .withOfflineEnable(true)
            .withCustomInfo(customInfo)
            .withPushConfig(offlinePush)
            .build()

        // The result arrives asynchronously. The session was stored before this call so the
        // callbacks can update or clear it.
        store.signallingService.callEx(callParam).setCallback(object : RequestCallback<CallExResult> {
            override fun onSuccess(param: CallExResult?) {
                // The channel id is known only once the call succeeds, and it is null if the
                // result carries no channel info.
                store.session?.setChannelId(param?.channelFullInfo?.channelId)
                store.logInfo("呼叫已发出，等待对方接受")
                store.logWarning("呼叫已发出 channelId=${store.session?.channelId()}")
                RemoteAssistLogger.logState(
                    "startCall.success",
                    store.session,
                    null,
                    null,
                    "payloadLength=${customInfo.length}"
                )
                store.join()
                store.dismiss()
            }

            override fun onFailed(p0: Int) {
                store.clearState()
                
                store.logWarning("发起协助失败 code=$p0")
                RemoteAssistLogger.logWarning("startCall.failed code=$p0 requestId=${params.requestId()}")
                store.logInfo("发起协助失败，错误码: $p0")
                // Recorded before store.session is set to null on the next line, so the failure is
                // tied to the session being abandoned.
                SessionManagerInstance.recordFailure(store.session, "callEx", code = p0)
                store.session = null
            }

            override fun onException(param: Throwable?) {
                store.clearState()
                
                store.logWarning("发起协助异常: ${getErrorMessage(param)}")
                RemoteAssistLogger.logError("startCall.exception requestId=${params.requestId()}", param)
                store.logInfo("发起协助异常: ${getErrorMessage(param)}")
                SessionManagerInstance.recordFailure(store.session, "callEx", message = getErrorMessage(param))
                store.session = null
            }

        })

        // If a failure callback has already run, store.session is null and this returns null.
        return store.session
    }



    /**
     * 接受协助通话
     *
     * 接受待处理的入站协助通话请求。
     *
     * 前置条件:
     * - pendingInvite != null (必须有待处理的入站通话)
     *
     * 后置条件:
     * - 创建被叫方 RemoteAssistSession
     * - 加入并接受信令频道，成功后清除 pendingInvite
     *
     * @param roomId 房间 ID
     * @param rtcUid 音视频 UID
     */
    fun acceptInvite(roomId: String, rtcUid: Long) {
        // 检查前置条件
        val invite = store.pendingInvite ?: run {
            store.logInfo("当前没有待处理邀请")
            return
        }

        RemoteAssistLogger.logState(
            "acceptInvite.enter",
            store.session,
            invite,
            null,
            "acceptRoomId=$roomId acceptRtcUid=$rtcUid"
        )

        // 创建被叫方 RemoteAssistSession
        store.session = RemoteAssistSession.sessionFactory.createForIncoming(
            invite.fromAccount(),
            invite.appKey(),
            invite.requestId(),
            RtcRoomInfo(
                roomId.ifBlank { invite.fallbackRoomId() },
                invite.channelName().ifBlank { roomId.ifBlank { invite.fallbackRoomId() } },
                rtcUid,
                invite.rtcToken(),
                invite.callerRtcUid()
            ),
            invite.peerAccount(),
            invite.callerName(),
            invite.callerAvatar(),
            invite.ttlMs()
        )

        // The session above resolves a blank roomId to invite.fallbackRoomId(), and a blank invite
        // channel name to that resolved room id.
        store.logInfo("正在接受协助邀请")
        store.logWarning("接受邀请 <- from=${invite.fromAccount()}, roomId=${store.session?.roomId()}, rtcUid=$rtcUid")

        RemoteAssistLogger.logState(
            "acceptInvite.createdSession",
            store.session,
            invite,
            null,
            "channelName=${store.session?.channelName()} expectedCalleeRtcUid=${invite.expectedCalleeRtcUid()}"
        )

        // The reply payload reuses the invite's values. A blank caller name falls back to
        // fromAccount, and roomId and channelName come from the session, so they carry the same
        // fallbacks.
        val builder = JoinAndAcceptParam.JoinAndAcceptParamBuilder(
            invite.appKey(),
            invite.fromAccount(),
            invite.requestId()
        ).run {
            withSelfUid(rtcUid)
                .withOfflineEnable(true)
                .withCustomInfo(
                    SignallingPayloadCodec.buildPayload(
                        CallParams(
                            invite.peerAccount(),
                            invite.requestId(),
                            invite.callerName().ifBlank { invite.fromAccount() },
                            invite.callerAvatar(),
                            store.session?.roomId().orEmpty(),
                            store.session?.channelName().orEmpty(),
                            invite.callerRtcUid(),
                            rtcUid,
                            "",
                            invite.rtcToken(),
                            invite.ttlMs(),
                            invite.extra()
                        ),
                        "remote_assist"
                    )
                )
        }.build()

        store.signallingService.joinAndAccept(builder).setCallback(object : RequestCallback<JoinAndAcceptResult> {
            override fun onSuccess(param: JoinAndAcceptResult?) {
                store.session?.setChannelId(param?.channelFullInfo?.channelId)
                store.session?.let {
                    store.bindSessionChannel(it.sessionId(), it.channelId())
                }
                
                
                // The invite is cleared only on success. On failure or exception it stays pending,
                // so acceptInvite can be called again.
                store.pendingInvite = null
                store.clearState()
                // 用户已接听：收起来电通知
                IncomingCallNotifier.instance.cancelNotification(store.appContext)
                store.logInfo("协助已接通，准备进入投屏页面")
                store.logWarning("接受成功 channelId=${store.session?.channelId()}")
                RemoteAssistLogger.logState(
                    "acceptInvite.success",
                    store.session
                )
                
                store.release()
                store.dismiss()
            }

            override fun onFailed(p0: Int) {
                store.clearState()
                
                store.logWarning("接受邀请失败 code=$p0")
                RemoteAssistLogger.logWarning("acceptInvite.failed code=$p0 requestId=${invite.requestId()}")
                store.logInfo("接受邀请失败，错误码: $p0")
                // Recorded before store.session is set to null, so the failure is tied to the
                // session being dropped.
                SessionManagerInstance.recordFailure(store.session, "joinAndAccept", code = p0)
                store.session = null
            }

            override fun onException(param: Throwable?) {
                store.clearState()
                
                store.logWarning("接受邀请异常: ${getErrorMessage(param)}")
                RemoteAssistLogger.logError("acceptInvite.exception requestId=${invite.requestId()}", param)
                store.logInfo("接受邀请异常: ${getErrorMessage(param)}")
                SessionManagerInstance.recordFailure(store.session, "joinAndAccept", message = getErrorMessage(param))
                store.session = null
            }
        })
    }

    /**
     * 拒绝协助通话
     *
     * 拒绝待处理的入站协助通话请求。
     *
     * 前置条件:
     * - pendingInvite != null (必须有待处理的入站通话)
     *
     * 后置条件:
     * - pendingInvite 被清除
     * - 发送拒绝信令给对端
     */
    fun rejectInvite2() {
        // 检查前置条件
        val invite = store.pendingInvite ?: run {
            store.logInfo("当前没有待处理邀请")
            return
        }

        // 先在本地清掉待处理邀请、弹窗和系统通知，再发送拒绝信令。
        val requestId = invite.requestId()
        store.pendingInvite = null
        store.clearState()
        IncomingCallDialogManager.instance.dismissDialog()
        SessionManagerInstance.clearPending(requestId)
        IncomingCallNotifier.instance.cancelNotification(store.appContext)
        store.logInfo("已拒绝协助邀请")
        SessionManagerInstance.markEnded(invite, "hangup")
        store.logWarning("拒绝邀请 <- from=${invite.fromAccount()}")

        // Local state is already reset before this point. Any failure of the reject signal,
        // including one thrown here, is only logged and never restores the invite.
        try {
            // 发送可离线送达的拒绝信令。
            store.signallingService.rejectInvite(
                InviteParamBuilder(invite.appKey(), invite.fromAccount(), invite.requestId())
                    .customInfo("hangup")
                    .offlineEnabled(true)
            )
                .setCallback(object : RequestCallback<Void> {
                    override fun onSuccess(param: Void?) {
                        store.logWarning("拒绝邀请成功 requestId=${invite.requestId()}")
                    }

                    override fun onFailed(code: Int) {
                        store.logWarning("拒绝邀请信令失败 code=$code requestId=${invite.requestId()}")
                    }

                    override fun onException(exception: Throwable?) {
                        store.logWarning("拒绝邀请信令异常 requestId=${invite.requestId()}: ${getErrorMessage(exception)}")
                    }
                })
        } catch (throwable: Throwable) {
            store.logWarning("拒绝邀请信令抛出异常 requestId=${invite.requestId()}: ${getErrorMessage(throwable)}")
        }
    }


    /**
     * 获取异常错误消息
     *
     * @param throwable 异常
     * @return 错误消息字符串
     */
    private fun getErrorMessage(throwable: Throwable?): String {
        // A null throwable and a null message both yield an empty string.
        return throwable?.message ?: ""
    }
}
