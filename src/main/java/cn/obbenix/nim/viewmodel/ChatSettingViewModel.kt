package cn.obbenix.nim.viewmodel

import app.nim.ImRepository
import cn.obbenix.base.pojo.get
import cn.obbenix.nim.contract.ChatSettingContract.Effect
import cn.obbenix.nim.contract.ChatSettingContract.State
import cn.obbenix.nim.pojo.ChatRecordBean
import cn.obbenix.nim.pojo.MessageTypeEnum
import cn.obbenix.nim.pojo.PersonAccount
import cn.obbenix.nim.sdk.team.TeamHelper
import cn.obbenix.nim.ui.ChatRoomActivity
import cn.obbenix.nim.ui.setting.SettingRowItem
import cn.obbenix.services.ServiceLocator
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * A session's settings (a group's name, members, history and do-not-disturb, from the IM SDK) and
 * its message history (a group's, a page at a time from the back-end).
 */
class ChatSettingViewModel(private val sessionId: String, private val sessionType: SessionTypeEnum) :
    NimBaseViewModel(), ContainerHost<State, Effect> {

    override val container: Container<State, Effect> = container(State())

    private val repository = ImRepository()
    private var page = 0

    fun refreshSessionDetail(): Job = intent {
        if (sessionType != SessionTypeEnum.Team) {
            reduce { state.copy(items = listOf(SettingRowItem("聊天对象", ChatRoomActivity.nameOf(sessionId, sessionType)))) }
            return@intent
        }
        val team = TeamHelper.queryTeamAsync(sessionId)
        if (team == null) {
            postSideEffect(Effect.ShowToast("群不存在"))
            return@intent
        }
        val members = TeamHelper.queryMemberList2(sessionId)
        val muted = team.messageNotifyType == TeamMessageNotifyTypeEnum.Mute
        val items = listOf(
            SettingRowItem("群名称", team.name.orEmpty()),
            SettingRowItem("群成员", "${members.size}人") { view ->
                ServiceLocator.getInstance().navigate("/nim/chat/team/members", view.context) { it.withString("teamId", sessionId) }
            },
            SettingRowItem("聊天记录", "") { view ->
                ServiceLocator.getInstance().navigate("/nim/chat/chatRecord", view.context) {
                    it.withString("teamId", sessionId)
                    it.withInt("sessionType", sessionType.value)
                }
            },
            SettingRowItem("消息免打扰", if (muted) "已开启" else "已关闭") {
                intent {
                    TeamHelper.muteTeam2(sessionId, if (muted) TeamMessageNotifyTypeEnum.All else TeamMessageNotifyTypeEnum.Mute)
                    refreshSessionDetail()
                }
            },
        )
        reduce { state.copy(items = items) }
    }

    /** Adds the person picked ([personId]) to the group. */
    fun addMember(personId: String) = intent {
        postSideEffect(Effect.ShowLoading)
        try {
            repository.addTeamMembers(NIMClient.getCurrentAccount().orEmpty(), sessionId, listOf(PersonAccount(personId))).get()
            postSideEffect(Effect.AddSucceeded)
        } catch (e: Exception) {
            postSideEffect(Effect.ShowToast(e.message ?: "添加失败"))
        }
        postSideEffect(Effect.HideLoading)
    }

    /** Loads the first page of the history ([isInitial]) or the next one; [isIniting] shows the loading dialog. */
    fun refreshSessionRecord(isInitial: Boolean = true, isIniting: Boolean = true) = intent {
        if (isIniting) postSideEffect(Effect.ShowLoading)
        val next = if (isInitial) 1 else page + 1
        try {
            val wrapper = repository.getChatRecords(sessionId, next, PAGE_SIZE).get()
            page = next
            val records = wrapper.records.orEmpty()
            reduce { state.copy(records = if (isInitial) records else state.records + records) }
            postSideEffect(Effect.SetLoadMoreEnabled(wrapper.hasMore))
        } catch (e: Exception) {
            postSideEffect(Effect.ShowToast(e.message ?: "加载失败"))
        }
        postSideEffect(Effect.FinishRefresh)
        if (isIniting) postSideEffect(Effect.HideLoading)
    }

    /** Opens the history's pictures at [record]. */
    fun showPictures(record: ChatRecordBean) = intent {
        val pictures = state.records.filter { it.messageType == MessageTypeEnum.IMAGE }
        postSideEffect(Effect.ShowPictures(pictures.mapNotNull { it.url }, pictures.indexOf(record)))
    }

    fun playVideo(record: ChatRecordBean) = intent { postSideEffect(Effect.PlayVideo(record.url)) }

    fun playVoice(record: ChatRecordBean) = intent { postSideEffect(Effect.PlayVoice(record.url)) }

    fun downloadFile(record: ChatRecordBean) = intent { postSideEffect(Effect.DownloadFile(FileAttachment(record.url, record.fileName))) }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
