/*
 * Loads the conversation list and the paged records of one selected conversation from IMRepository
 * into LiveData for the UI, and marks a conversation as read. Set conversation first, because
 * record loading and read marking both take its id. The lists arrive through postValue on two
 * lazily created LiveData fields. readConversation returns a new LiveData on each call.
 */
package cn.obbenix.manager.ui.module.main.contact.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import cn.obbenix.manager.model.api.IMRepository
import cn.obbenix.manager.model.pojo.Conversation
import cn.obbenix.manager.model.pojo.ConversationRecord
import com.zenletor.core.ext.toast
import com.zenletor.core.http.get
import com.zenletor.core.utils.JLog
import com.zenletor.core.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class ImViewModel : BaseViewModel() {
    private val imRepos: IMRepository = IMRepository()

    // JVM getter renamed so it does not clash with getConversations()
    @get:JvmName("getConversations_2")
    val conversations: MutableLiveData<List<Conversation>> by lazy { MutableLiveData<List<Conversation>>() }

    /**
     * Each getConversationRecords call replaces this value with that page's data alone, so earlier
     * pages are not kept here.
     */
    val messages: MutableLiveData<List<ConversationRecord>> by lazy { MutableLiveData<List<ConversationRecord>>() }

    /**
     * If this is null, or its id is null, record loading and read marking stop with an
     * IllegalArgumentException that their own catch blocks handle.
     */
    var conversation: Conversation? = null//选中的条目

    /**
     * 获取会话列表
     */
    fun getConversations() {
        viewModelScope.launch {
            try {
                val conversationsResult = imRepos.getConversations()
                val conversationItems = conversationsResult.get()
                conversations.postValue(conversationItems)
                applySuccess()
            } catch (e: Exception) {
                JLog.e(e.toString())
                toast(e)
                applyError()
            }
        }
    }

    /**
     * 获取聊天记录
     * @param pageIndex 页码
     */
    fun getConversationRecords(pageIndex: Int) {
        viewModelScope.launch {
            try {
                val conversationId = conversation?.id ?: throw IllegalArgumentException("会话id为空")
                val recordsResult = imRepos.getConversationRecords(conversationId, pageIndex)
                // A null unwrapped result posts nothing, so the previous messages stay in place.
                recordsResult.get()?.let {
                    messages.postValue(it.data)
                }
            } catch (e: Exception) {
                toast(e)
                JLog.e(e.toString())
            }
        }
    }

    /**
     * 清除未读消息
     */
    fun readConversation(msgId: Long? = null): LiveData<Boolean> {
        // The block runs once the returned LiveData gains an active observer; any exception,
        // including a missing conversation id, emits false instead of propagating.
        return liveData {
            try {
                if (messages.value.isNullOrEmpty()) {
                    emit(false)
                }
                val conversationId = conversation?.id ?: throw IllegalArgumentException("会话id为空")
                imRepos.readConversation(conversationId, msgId).get()
                emit(true)
            } catch (e: Exception) {
                emit(false)
                JLog.e(e.toString())
            }

        }
    }

}
