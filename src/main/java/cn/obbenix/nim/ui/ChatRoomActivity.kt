package cn.obbenix.nim.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.base.BaseActivity
import cn.obbenix.nim.R
import cn.obbenix.nim.sdk.db.CardContent
import cn.obbenix.nim.sdk.team.TeamHelper
import cn.obbenix.nim.sdk.user.UserInfoManager
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import cn.obbenix.services.ServiceLocator
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import kotlinx.coroutines.launch
import nim.chat.items.LeftCardCommonItem
import nim.chat.items.LeftCardOpItem
import nim.chat.items.LeftFileItem
import nim.chat.items.LeftImageItem
import nim.chat.items.LeftTextItem
import nim.chat.items.LeftVideoItem
import nim.chat.items.LeftVoiceItem
import nim.chat.items.NotificationItem
import nim.chat.items.RevokeMessageItem
import nim.chat.items.RightFileMessageItem
import nim.chat.items.RightImageMessageItem
import nim.chat.items.RightTextMessageItem
import nim.chat.items.RightVideoMessageItem
import nim.chat.items.UnsupportedVersionItem
import nim.message.NimMessageRepository
import utils.ToastUtils

/**
 * The chat page (/nim/ChatRoomActivity), titled with the person's or the group's name: a session's history, newest last, and a text input that
 * sends into it; each message shows through its given item (nim.chat.items), card messages as cards,
 * with their buttons when they have some. Extras:
 * sessionId, sessionType (SessionTypeEnum's value).
 */
class ChatRoomActivity : BaseActivity() {

    private val adapter = GroupieAdapter()

    private val viewModel: NimMessageViewModel by viewModels()

    private val sessionId by lazy { intent.getStringExtra("sessionId").orEmpty() }

    private val sessionType by lazy { SessionTypeEnum.typeOfValue(intent.getIntExtra("sessionType", SessionTypeEnum.P2P.value)) }

    private val received = Observer<List<IMMessage>> { list -> if (list.any { it.sessionId == sessionId }) loadHistory() }

    override fun getLayout() = R.layout.activity_chat_room

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.name)!!.text = nameOf(sessionId, sessionType)
        findViewById<View>(R.id.ivSetting)!!.setOnClickListener {
            ServiceLocator.getInstance().navigate("/nim/chat/setting", this) {
                it.withString("sessionId", sessionId)
                it.withInt("sessionType", sessionType.value)
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView)!!.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        val input = findViewById<EditText>(R.id.etInput)!!
        findViewById<TextView>(R.id.btnSend)!!.setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            lifecycleScope.launch {
                NimMessageRepository.sendMessage2(MessageBuilder.createTextMessage(sessionId, sessionType, text))
                input.setText("")
                loadHistory()
            }
        }
        viewModel.sent.observe(this) { loadHistory() }
        viewModel.error.observe(this) { ToastUtils.show(this, it) }
        viewModel.reEdit.observe(this) { input.setText(it.content) }
        NimMessageRepository.setChattingAccount2(sessionId, sessionType)
        NimMessageRepository.registerReceiveMessageObserver(received)
        loadHistory()
    }

    private fun loadHistory() {
        lifecycleScope.launch {
            NimMessageRepository.clearUnreadCount2(sessionId, sessionType)
            val history = if (NimMessageRepository.queryLastMessage2(sessionId, sessionType) == null) emptyList()
            else NimMessageRepository.queryLatestMessages(sessionId, 100, sessionType, true)
            adapter.update(history.map { message -> itemOf(message, message.direct == MsgDirectionEnum.Out) })
        }
    }

    override fun onDestroy() {
        NimMessageRepository.unregisterReceiveMessageObserver(received)
        NimMessageRepository.setChattingAccount2(null, SessionTypeEnum.None)
        super.onDestroy()
    }

    /** The given item for a message, by its type: on the right when sent from here; a tip is a revoked message's notice. */
    private fun itemOf(message: IMMessage, out: Boolean): Item<*> = when (message.msgType) {
        MsgTypeEnum.text -> if (out) RightTextMessageItem(message, viewModel) else LeftTextItem(message, viewModel)
        MsgTypeEnum.image -> if (out) RightImageMessageItem(message, viewModel) else LeftImageItem(message, viewModel)
        MsgTypeEnum.file -> if (out) RightFileMessageItem(message, viewModel) else LeftFileItem(message, viewModel)
        MsgTypeEnum.video -> if (out) RightVideoMessageItem(message, viewModel) else LeftVideoItem(message, viewModel)
        MsgTypeEnum.audio -> LeftVoiceItem(message, viewModel)
        MsgTypeEnum.notification -> NotificationItem(message, viewModel)
        MsgTypeEnum.tip -> RevokeMessageItem(message, viewModel)
        else -> {
            val card = CardContent.parse(message.attachment?.toJson(false))
            when {
                message.msgType != MsgTypeEnum.custom || card == null -> UnsupportedVersionItem(message, viewModel)
                card.buttons.isNullOrEmpty() -> LeftCardCommonItem(message, viewModel)
                else -> LeftCardOpItem(message, viewModel)
            }
        }
    }

    companion object {
        /** A session's name as the IM SDK knows it: the group's, or the person's; else its id. */
        fun nameOf(sessionId: String, sessionType: SessionTypeEnum): String =
            (if (sessionType == SessionTypeEnum.Team) TeamHelper.findTeam(sessionId)?.name else UserInfoManager.getUserInfo(sessionId)?.name)
                ?.takeIf { it.isNotEmpty() } ?: sessionId
    }
}
