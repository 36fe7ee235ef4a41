/*
 * Wraps the NIM SDK message, session and sticky-top services behind one singleton. It turns the
 * SDK's callback-based calls into suspend functions and passes observer registration straight
 * through. Each suspend function starts an SDK request inside suspendCancellableCoroutine and
 * hands the continuation to a private callback class, whose onSuccess resumes it with the
 * request's message, a Boolean or the SDK's result. Observers are added by calling the SDK observe
 * method with true and removed with false, so each register call pairs with a later unregister
 * using the same observer object. Several methods first check NimSdkGate and quietly do nothing,
 * or return null, while it reports not ready.
 */
package nim.message

import cn.obbenix.nim.sdk.NimSdkGate
import cn.obbenix.nim.sdk.team.TeamHelper
import app.nim2.NimCoroutineCallback
import attachment.AttachmentParser

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no state of its own; every call looks up the service from NIMClient.getService at the time
 * of the call.
 */
object NimMessageRepository {

    /**
     * Passes true to add the observer; the receiver gets incoming messages as a list per
     * notification.
     */
    fun registerReceiveMessageObserver(receiver: Observer<List<IMMessage>>) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(receiver, true)
    }

    /**
     * Passes false to remove an observer, which has to be the same instance given to
     * registerReceiveMessageObserver.
     */
    fun unregisterReceiveMessageObserver(receiver: Observer<List<IMMessage>>) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(receiver, false)
    }

    /**
     * Adds an observer that gets single messages whose status changes; unregisterMsgStatusObserver
     * removes it by passing false.
     */
    fun registerMsgStatusObserver(observer: Observer<IMMessage>) {
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(observer, true)
    }

    fun unregisterMsgStatusObserver(observer: Observer<IMMessage>) {
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(observer, false)
    }

    /**
     * 注册消息已读回执监听器
     */
    fun registerMessageReceiptObserver(observer: Observer<List<MessageReceipt>>) {
        // Returns without registering while NimSdkGate is not ready, so the observer gets no
        // receipts and the caller is not told.
        if (!NimSdkGate.getInstance().isReady()) return
        NIMClient.getService(MsgServiceObserve::class.java).observeMessageReceipt(observer, true)
    }

    fun unregisterMessageReceiptObserver(observer: Observer<List<MessageReceipt>>) {
        // Same gate check as registration: while the gate is not ready this returns without
        // touching the SDK.
        if (!NimSdkGate.getInstance().isReady()) return
        NIMClient.getService(MsgServiceObserve::class.java).observeMessageReceipt(observer, false)
    }

    /**
     * 注册群组消息已读回执变更观察者
     */
    fun registerTeamReceiptObserver(observer: Observer<List<TeamMessageReceipt>>) {
        // The gate check makes team receipt registration a silent no-op until the gate reports
        // ready.
        if (!NimSdkGate.getInstance().isReady()) return
        NIMClient.getService(MsgServiceObserve::class.java).observeTeamMessageReceipt(observer, true)
    }

    fun unregisterTeamReceiptObserver(observer: Observer<List<TeamMessageReceipt>>) {
        if (!NimSdkGate.getInstance().isReady()) return
        NIMClient.getService(MsgServiceObserve::class.java).observeTeamMessageReceipt(observer, false)
    }

    /**
     * 当前正在聊天的对象 ID
     */
    fun setChattingAccount2(account: String?, sessionType: SessionTypeEnum) {
        // A null account is passed through unchanged together with the session type.
        NIMClient.getService(MsgService::class.java).setChattingAccount(account, sessionType)
    }

    /**
     * 协程模式
     *
     * - isLocal = true 保存到本地数据库
     * - isLocal = false 发送消息
     */
    suspend fun sendMessage2(msg: IMMessage, resend: Boolean = true, isLocal: Boolean = false): IMMessage {
        // The local branch keeps any existing localExtension entries and adds isLocal = true
        // before saving. The send branch calls setMsgAck first and passes resend through. Both
        // branches resume with the same msg object that was passed in, not with a message produced
        // by the SDK.
        return suspendCancellableCoroutine { continuation ->
            if (isLocal) {
                val extension = msg.localExtension ?: mutableMapOf()
                // Setting success before the save means the stored copy carries that status,
                // because this message is never sent.
                msg.status = MsgStatusEnum.success
                extension["isLocal"] = true
                msg.localExtension = extension
                NIMClient.getService(MsgService::class.java).saveMessageToLocal(msg, true)
                    .setCallback(SaveLocalMessageCallback(continuation, msg))
            } else {
                // Called only on the send path; locally saved messages skip it.
                msg.setMsgAck()
                NIMClient.getService(MsgService::class.java).sendMessage(msg, resend)
                    .setCallback(SendMessageCallback(continuation, msg))
            }
        }
    }

    /**
     * If a message with the same uuid already exists, the save is skipped and the coroutine
     * resumes at once with the msg passed in. Otherwise it saves the message and resumes with msg
     * after the SDK reports success. The uuid query is blocking and runs on the calling thread
     * before any suspension.
     */
    suspend fun saveMessageToLocalIfMissing(msg: IMMessage): IMMessage {
        return suspendCancellableCoroutine { continuation ->
            msg.config = msg.config?.apply {
                enableUnreadCount = false
            }
            val msgList = NIMClient.getService(MsgService::class.java)
                .queryMessageListByUuidBlock(listOf(msg.uuid))
            // A null result and an empty result both count as missing, so either one leads to the
            // save below.
            if (!msgList.isNullOrEmpty()) {
                continuation.resume(msg)
                return@suspendCancellableCoroutine
            }
            NIMClient.getService(MsgService::class.java).saveMessageToLocal(msg, true)
                .setCallback(SaveMessageCallback(continuation, msg))
        }
    }

    suspend fun sendMessageReceipt2(
        sessionType: SessionTypeEnum, account: String?, receiptMsg: IMMessage
    ): Boolean {
        // P2P receipts need the account. Team and SUPER_TEAM go through TeamService and use only
        // receiptMsg, so account is ignored for them.
        return suspendCancellableCoroutine { continuation ->
            when (sessionType) {
                SessionTypeEnum.P2P -> {
                    NIMClient.getService(MsgService::class.java)
                        .sendMessageReceipt(account, receiptMsg)
                        .setCallback(SendReceiptCallback(continuation))
                }

                SessionTypeEnum.Team, SessionTypeEnum.SUPER_TEAM -> {
                    NIMClient.getService(TeamService::class.java)
                        .sendTeamMessageReceipt(receiptMsg)
                        .setCallback(SendTeamReceiptCallback(continuation))
                }

                else -> {
                    // Any other session type fails the coroutine immediately with
                    // IllegalArgumentException naming the type's value; no SDK call is made.
                    continuation.resumeWithException(IllegalArgumentException("not support sessionType ${sessionType.value}"))
                }
            }
        }
    }

    /**
     * The parameter order differs from the SDK call, where shouldNotifyBeCount is passed last. The
     * coroutine resumes with the msg given in once the revoke succeeds.
     */
    suspend fun revokeMessage2(
        msg: IMMessage,
        shouldNotifyBeCount: Boolean = true,
        customApnsText: String? = null,
        pushPayload: Map<String, Any>? = null
    ): IMMessage = suspendCancellableCoroutine { continuation ->
        NIMClient.getService(MsgService::class.java).revokeMessage(
            msg, customApnsText, pushPayload, shouldNotifyBeCount
        ).setCallback(RevokeMessageCallback(continuation, msg))
    }

    //注册消息撤回监听
    fun registerRevokeObserver(revoke: Observer<RevokeMsgNotification>) {
        NIMClient.getService(MsgServiceObserve::class.java).observeRevokeMessage(revoke, true)
    }

    //取消消息撤回监听
    fun unregisterRevokeObserver(revoke: Observer<RevokeMsgNotification>) {
        NIMClient.getService(MsgServiceObserve::class.java).observeRevokeMessage(revoke, false)
    }

    /**
     * Looks up the newest stored message of the session and uses it as the anchor for a QUERY_OLD
     * query of up to limit messages. The callback then adds that anchor to the result, at the
     * front when asc is false and at the end when asc is true. If the session has no last message,
     * the anchor is null and only the query result is returned.
     */
    suspend fun queryLatestMessages(
        account: String, limit: Int, sessionType: SessionTypeEnum,
        asc: Boolean
    ): List<IMMessage> {
        return suspendCancellableCoroutine { continuation ->
            val service = NIMClient.getService(MsgService::class.java)
            val msg = service.queryLastMessage(account, sessionType)
            service.queryMessageListEx(msg, QueryDirectionEnum.QUERY_OLD, limit, asc)
                .setCallback(QueryMessagesWithAnchorCallback(continuation, asc, msg))
        }
    }

    /**
     * A null anchor is passed through to the SDK, and QueryMessageListCallback turns a null result
     * list into an empty one.
     */
    suspend fun queryMessageList(
        anchor: IMMessage?, limit: Int, asc: Boolean
    ): List<IMMessage> {
        return suspendCancellableCoroutine { continuation ->
            NIMClient.getService(MsgService::class.java)
                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, limit, asc)
                .setCallback(QueryMessageListCallback(continuation))
        }
    }

    /**
     * Resumes synchronously with the result of loadHistoryMessages. The whole blocking, paged load
     * therefore runs on the caller's thread before this returns, and nothing actually suspends.
     */
    suspend fun queryHistoryMessages(
        anchor: IMMessage?, unReadSize: Int, asc: Boolean
    ): List<IMMessage> {
        return suspendCancellableCoroutine { continuation ->
            continuation.resume(loadHistoryMessages(anchor, unReadSize, asc))
        }
    }

    // 每次向前查询 5 条，递归加载直到数量不少于 unReadSize 或没有更多消息
    private fun loadHistoryMessages(
        anchor: IMMessage?, unReadSize: Int, asc: Boolean
    ): List<IMMessage> {
        // This is a blocking query for pages of 5 messages, older than the anchor. The oldest
        // element of each page becomes the anchor for the next call.
        val msgs = NIMClient.getService(MsgService::class.java)
            .queryMessageListExBlock(anchor, QueryDirectionEnum.QUERY_OLD, 5, asc)
        // A null or empty page ends the recursion. A session with fewer older messages than
        // unReadSize therefore returns whatever pages were found.
        if (msgs.isNullOrEmpty()) {
            return emptyList()
        }
        // The size check compares this page with unReadSize, the count still needed. For example, an unReadSize of 3
        // returns the first page of up to 5 messages without recursing.
        if (msgs.size >= unReadSize) return msgs
        // Trace with unReadSize 12 and full pages of 5: the first call keeps 5 and recurses with
        // 7, the second keeps 5 and recurses with 2, and the third returns its page of 5 at once,
        // giving 15 messages in all. The next anchor is the first element when asc is true and the
        // last otherwise.
        msgs.addAll(loadHistoryMessages(if (asc) msgs.first() else msgs.last(), unReadSize - msgs.size, asc))
        return msgs
    }

    /**
     * Blocking lookup by one or more uuids; an empty vararg sends an empty list to the SDK.
     */
    fun queryMessagesByUuid(vararg uuid: String): List<IMMessage> {
        return NIMClient.getService(MsgService::class.java)
            .queryMessageListByUuidBlock(uuid.toList())
    }

    /**
     * Works like queryMessagesByUuid, but matches on server-side message ids.
     */
    fun queryMessagesByServerId(vararg serverId: String): List<IMMessage> {
        return NIMClient.getService(MsgService::class.java)
            .queryMessageListByServerIdBlock(serverId.toList())
    }

    /**
     * Returns null both when the gate is not ready and when the SDK finds no last message, so
     * callers cannot tell the two cases apart.
     */
    fun queryLastMessage2(account: String, sessionType: SessionTypeEnum): IMMessage? {
        if (!NimSdkGate.getInstance().isReady()) return null
        return NIMClient.getService(MsgService::class.java).queryLastMessage(account, sessionType)
    }

    /**
     * An IllegalStateException from the SDK call becomes 0; any other exception still propagates.
     */
    fun getTotalUnreadCount2(): Int {
        return try {
            NIMClient.getService(MsgService::class.java).getTotalUnreadCount(true)
        } catch (e: IllegalStateException) {
            0
        }
    }

    /**
     * Writes changes made to msg back through the SDK; it returns nothing and reports no result.
     */
    fun updateIMMessage2(msg: IMMessage) {
        NIMClient.getService(MsgService::class.java).updateIMMessage(msg)
    }

    /**
     * limit has no default and follows two defaulted parameters, so callers who rely on the
     * defaults must pass limit by name. A null list from the SDK is returned as null, unlike
     * queryMessageList, which maps it to empty.
     */
    suspend fun queryRecentContacts2(
        queryDirection: QueryDirectionEnum = QueryDirectionEnum.QUERY_OLD,
        anchor: RecentContact? = null,
        limit: Int
    ): List<RecentContact>? {
        return suspendCancellableCoroutine { continuation ->
            NIMClient.getService(MsgService::class.java)
                .queryRecentContacts(anchor, queryDirection, limit)
                .setCallback(QueryRecentContactsCallback(continuation))
        }
    }

    /**
     * Registers a new AttachmentParser instance on every call.
     */
    fun registerAttachmentParser() {
        NIMClient.getService(MsgService::class.java)
            .registerCustomAttachmentParser(AttachmentParser())
    }

    fun registerAttachmentProgressObserver(observer: Observer<AttachmentProgress>) {
        // Both progress methods are silent no-ops while the gate is not ready.
        if (!NimSdkGate.getInstance().isReady()) return
        NIMClient.getService(MsgServiceObserve::class.java).observeAttachmentProgress(observer, true)
    }

    fun unregisterAttachmentProgressObserver(observer: Observer<AttachmentProgress>) {
        if (!NimSdkGate.getInstance().isReady()) return
        NIMClient.getService(MsgServiceObserve::class.java).observeAttachmentProgress(observer, false)
    }

    /**
     * 删除自己的消息
     *
     * @param ext     扩展信息
     * @param msgList 待删除的消息
     */
    suspend fun deleteMessagesSelf(ext: String? = null, vararg msgList: IMMessage): Long? {
        // Because ext comes before the vararg, messages passed by position must follow an explicit
        // ext value, or be passed under the name msgList. The coroutine resumes with the Long the
        // SDK reports on success, which may be null.
        return suspendCancellableCoroutine { continuation ->
            NIMClient.getService(MsgService::class.java).deleteMsgSelf(msgList.toList(), ext)
                .setCallback(DeleteMessagesCallback(continuation))
        }
    }

    /**
     * Observes batches of messages removed through deleteMsgSelf; unregisterDeleteMessagesObserver
     * passes false with the same observer.
     */
    fun registerDeleteMessagesObserver(observer: Observer<List<IMMessage>>) {
        NIMClient.getService(MsgServiceObserve::class.java).observeDeleteMsgSelfBatch(observer, true)
    }

    fun unregisterDeleteMessagesObserver(observer: Observer<List<IMMessage>>) {
        NIMClient.getService(MsgServiceObserve::class.java).observeDeleteMsgSelfBatch(observer, false)
    }

    // 删除会话的消息
    fun clearChattingHistory2(account: String, sessionType: SessionTypeEnum) {
        // Does nothing while the gate is not ready. Otherwise it clears the session's history
        // without waiting for or reporting a result.
        if (!NimSdkGate.getInstance().isReady()) return
        NIMClient.getService(MsgService::class.java).clearChattingHistory(account, sessionType)
    }

    /**
     * sessionType may be null and is passed to the SDK as it is. This path resumes true on success
     * and never resumes false.
     */
    suspend fun clearUnreadCount2(account: String, sessionType: SessionTypeEnum?): Boolean {
        return suspendCancellableCoroutine { continuation ->
            NIMClient.getService(MsgService::class.java).clearUnreadCount(account, sessionType)
                .setCallback(ClearUnreadCallback(continuation))
        }
    }

    /**
     * Null means either that the gate is not ready or that the SDK has no contact for this account
     * and type.
     */
    fun queryRecentContact2(account: String, sessionType: SessionTypeEnum): RecentContact? {
        if (!NimSdkGate.getInstance().isReady()) return null
        return NIMClient.getService(MsgService::class.java).queryRecentContact(account, sessionType)
    }

    /**
     * By default this deletes a P2P contact both locally and remotely, with sendAck true. It
     * resumes true once the SDK reports success.
     */
    suspend fun deleteRecentContact2(
        contactId: String, sessionType: SessionTypeEnum = SessionTypeEnum.P2P,
        deleteTypeEnum: DeleteTypeEnum = DeleteTypeEnum.LOCAL_AND_REMOTE, sendAck: Boolean = true
    ): Boolean {
        return suspendCancellableCoroutine { continuation ->
            NIMClient.getService(MsgService::class.java)
                .deleteRecentContact(contactId, sessionType, deleteTypeEnum, sendAck)
                .setCallback(DeleteRecentContactCallback(continuation))
        }
    }

    fun isMessageNotifyOn(sessionId: String, sessionType: SessionTypeEnum): Boolean {
        // P2P asks FriendService. Team and SUPER_TEAM return false only when the found team's
        // notify type is Mute. If TeamHelper finds no team, team?.messageNotifyType is null, which
        // is not Mute, so the result is true. All other session types return false.
        return when (sessionType) {
            SessionTypeEnum.P2P -> NIMClient.getService(FriendService::class.java).isNeedMessageNotify(sessionId)
            SessionTypeEnum.Team, SessionTypeEnum.SUPER_TEAM -> {
                val team = TeamHelper.findTeam(sessionId)
                team?.messageNotifyType != TeamMessageNotifyTypeEnum.Mute
            }

            else -> false
        }
    }

    /**
     * A synchronous check passed straight to the SDK, with no gate check.
     */
    fun isStickTopSession2(sessionId: String, sessionType: SessionTypeEnum): Boolean {
        return NIMClient.getService(MsgService::class.java).isStickTopSession(
            sessionId, sessionType)
    }

    /**
     * Pins the contact's session with a null extension. It resumes true only when the SDK returns
     * a StickTopSessionInfo.
     */
    suspend fun addStickTopSession2(recentContact: RecentContact): Boolean {
        return suspendCancellableCoroutine { continuation ->
            NIMClient.getService(MsgService::class.java)
                .addStickTopSession(recentContact.contactId, recentContact.sessionType, null)
                .setCallback(AddStickTopCallback(continuation))
        }
    }

    /**
     * Unpins the session with a null extension and resumes true on success.
     */
    suspend fun removeStickTopSession2(recentContact: RecentContact): Boolean {
        return suspendCancellableCoroutine { continuation ->
            NIMClient.getService(MsgService::class.java)
                .removeStickTopSession(recentContact.contactId, recentContact.sessionType, null)
                .setCallback(RemoveStickTopCallback(continuation))
        }
    }

    /**
     * All callbacks below follow one pattern: each keeps the continuation of the suspend call that
     * created it and also passes it to NimCoroutineCallback. Only onSuccess is defined here, so
     * any other outcome is left to that base class. This one ignores the Void result and resumes
     * with the message that was sent.
     */
    private class SendMessageCallback(
        private val continuation: CancellableContinuation<IMMessage>, private val message: IMMessage
    ) : NimCoroutineCallback<Void?, IMMessage>(continuation) {

        override fun onSuccess(param: Void?) {
            continuation.resume(message)
        }
    }

    /**
     * Resumes true for a P2P receipt, since the SDK's Void result carries nothing.
     */
    private class SendReceiptCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : NimCoroutineCallback<Void?, Boolean>(continuation) {

        override fun onSuccess(param: Void?) {
            continuation.resume(true)
        }
    }

    /**
     * Works like SendReceiptCallback, for team receipts sent through TeamService.
     */
    private class SendTeamReceiptCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : NimCoroutineCallback<Void?, Boolean>(continuation) {

        override fun onSuccess(param: Void?) {
            continuation.resume(true)
        }
    }

    /**
     * Used by saveMessageToLocalIfMissing; it resumes with the message passed in rather than
     * anything read back from storage.
     */
    private class SaveMessageCallback(
        private val continuation: CancellableContinuation<IMMessage>, private val message: IMMessage
    ) : NimCoroutineCallback<Void?, IMMessage>(continuation) {

        override fun onSuccess(param: Void?) {
            continuation.resume(message)
        }
    }

    /**
     * Resumes with the message object as it was given to revokeMessage2.
     */
    private class RevokeMessageCallback(
        private val continuation: CancellableContinuation<IMMessage>, private val message: IMMessage
    ) : NimCoroutineCallback<Void?, IMMessage>(continuation) {

        override fun onSuccess(param: Void?) {
            continuation.resume(message)
        }
    }

    /**
     * Maps a null SDK list to an empty list, so queryMessageList never returns null.
     */
    private class QueryMessageListCallback(
        private val continuation: CancellableContinuation<List<IMMessage>>
    ) : NimCoroutineCallback<MutableList<IMMessage>, List<IMMessage>>(continuation) {

        override fun onSuccess(param: MutableList<IMMessage>?) {
            continuation.resume(param ?: emptyList())
        }
    }

    /**
     * message is the anchor from queryLatestMessages and may be null. Trace with anchor M and
     * result [A, B]: asc false gives [M, A, B], and asc true gives [A, B, M].
     */
    private class QueryMessagesWithAnchorCallback(
        private val continuation: CancellableContinuation<List<IMMessage>>, private val asc: Boolean,
        private val message: IMMessage?
    ) : NimCoroutineCallback<List<IMMessage>, List<IMMessage>>(continuation) {

        override fun onSuccess(result: List<IMMessage>?) {
            val messages = mutableListOf<IMMessage>()
            if (!asc && message != null && !messages.contains(message)) {
                messages.add(message)
            }
            messages.addAll(result ?: emptyList())
            // This check runs after the result is added, so an anchor already present in the
            // result is not appended a second time.
            if (asc && message != null && !messages.contains(message)) {
                messages.add(message)
            }
            continuation.resume(messages)
        }
    }

    /**
     * Passes the SDK list through unchanged, including null.
     */
    private class QueryRecentContactsCallback(
        private val continuation: CancellableContinuation<List<RecentContact>?>
    ) : NimCoroutineCallback<MutableList<RecentContact>, List<RecentContact>?>(continuation) {

        override fun onSuccess(param: MutableList<RecentContact>?) {
            continuation.resume(param)
        }
    }

    /**
     * Passes through the Long the SDK reports, which may be null.
     */
    private class DeleteMessagesCallback(
        private val continuation: CancellableContinuation<Long?>
    ) : NimCoroutineCallback<Long?, Long?>(continuation) {

        override fun onSuccess(param: Long?) {
            continuation.resume(param)
        }
    }

    /**
     * Resumes true on success for clearUnreadCount2.
     */
    private class ClearUnreadCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : NimCoroutineCallback<Void?, Boolean>(continuation) {

        override fun onSuccess(param: Void?) {
            continuation.resume(true)
        }
    }

    /**
     * Resumes true on success for deleteRecentContact2.
     */
    private class DeleteRecentContactCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : NimCoroutineCallback<Void?, Boolean>(continuation) {

        override fun onSuccess(param: Void?) {
            continuation.resume(true)
        }
    }

    /**
     * A null StickTopSessionInfo on success resumes false rather than failing.
     */
    private class AddStickTopCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : NimCoroutineCallback<StickTopSessionInfo?, Boolean>(continuation) {

        override fun onSuccess(param: StickTopSessionInfo?) {
            continuation.resume(param != null)
        }
    }

    /**
     * Ignores the Void result and resumes true.
     */
    private class RemoveStickTopCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : NimCoroutineCallback<Void?, Boolean>(continuation) {

        override fun onSuccess(param: Void?) {
            continuation.resume(true)
        }
    }

    /**
     * Used on the local-save branch of sendMessage2. After the save succeeds, it resumes with the
     * message, which by then has its status set and its isLocal flag added.
     */
    private class SaveLocalMessageCallback(
        private val continuation: CancellableContinuation<IMMessage>, private val message: IMMessage
    ) : NimCoroutineCallback<Void?, IMMessage>(continuation) {

        override fun onSuccess(param: Void?) {
            continuation.resume(message)
        }
    }

}
