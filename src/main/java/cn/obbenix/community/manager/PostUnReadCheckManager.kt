/*
 * Tracks which displayed posts have been seen long enough to count as read, keeping the pending
 * list in memory and in a multi-process MMKV store so it survives restarts. addUnread stamps a
 * post with its display time. markRead, clearExpired and takeReadPosts then apply the two-second
 * rule, either dropping a post or flagging it read. takeReadPosts measures against the page pause
 * time, which onStateChanged records once observe has registered the manager with a lifecycle.
 */
package cn.obbenix.community.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import cn.obbenix.community.pojo.CommunityBean

import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV

import java.util.Collections

import json.GsonHolder
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * @Description:    管理器，管理POST的已读状态。
 * 已读以显示时间满2秒为条件，显示不足2秒的POST将丢弃。
 */
object PostUnReadCheckManager: LifecycleEventObserver {
    /**
     * Synchronized because posts can be added and removed from different callers; addUnread,
     * markRead and takeReadPosts each write the whole list back through persist.
     */
    private val unreadPosts: MutableList<CommunityBean.Post> =
        Collections.synchronizedList(ArrayList())
    /**
     * Decoded from the store the first time it is read and then served from memory; savePosts
     * replaces it with whatever list it is given.
     */
    private var cachedPosts: List<CommunityBean.Post>? = null
        get() {
            if (field == null) {
                field = store.decodeString("checkPostData")?.let {
                    GsonHolder.getInstance()
                        .adapter<List<CommunityBean.Post>>(
                            Types.newParameterizedType(List::class.java, CommunityBean.Post::class.java)
                        )
                        .fromJson(it)?.toMutableList()
                }
            }
            return field
        }

    /** 未读状态事件：首页加载出的未读帖子 */
    sealed class State {
        data class RefreshUnReadPost(val posts: List<CommunityBean.Post>) : State()
    }

    /**
     * One extra buffer slot lets a single event be held without suspending the emitter.
     */
    val state = MutableSharedFlow<State>(extraBufferCapacity = 1)

    private val store by lazy { MMKV.mmkvWithID("postsUnread", MMKV.MULTI_PROCESS_MODE) }

    /**
     * Restores the pending posts saved by an earlier run.
     */
    init {
        unreadPosts.addAll(loadPosts() ?: emptyList())
    }

    fun addUnread(checkItem: CommunityBean.Post) {
        checkItem.displayTime = System.currentTimeMillis()
        unreadPosts.add(checkItem)
        persist()
    }

    fun observe(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    /**
     * 显示不足2秒的POST移除，否则将同postId的POST标记为已读。
     */
    fun markRead(checkItem: CommunityBean.Post) {
        val now = System.currentTimeMillis()
        // A missing display time counts as 0. Example: shown at 10,000 ms and marked at 11,500 ms
        // gives 1,500, so the post is dropped; marked at 12,500 ms, every entry with that postId
        // is flagged read.
        if (now - (checkItem.displayTime ?: 0) < 2000) {
            unreadPosts.remove(checkItem)
        } else {
            unreadPosts.filter { it.postId == checkItem.postId }
                .map { it.isRead = true }
        }
        persist()
    }

    fun clearExpired() {
        val now = System.currentTimeMillis()
        val iter = unreadPosts.iterator()
        while (iter.hasNext()) {
            val post = iter.next()
            if(now - (post.displayTime ?: 0) < 2000 ){
                iter.remove()
            } else {
                unreadPosts.filter { it.postId == post.postId }
                    .map { it.isRead = true }
            }
        }
    }

    /*
     * 以页面暂停时间计算未读POST的显示时长，满2秒的标记为已读。
     * 已读的POST从集合中移除并返回。
     */
    fun takeReadPosts(): List<CommunityBean.Post>? {
        // Defaults to 0 when no pause has been recorded, which makes every difference zero or
        // negative, so no post is newly flagged read.
        val nowPauseCurrentTimeMillis = store.decodeLong("pagePauseCurrentTimeMillis", 0L)
        unreadPosts.filter { it.isRead == false }
            .map {
                it.isRead = (nowPauseCurrentTimeMillis - (it.displayTime ?: 0) >= 2000)
            }
        // The read posts are captured before they are removed, so the caller gets them after they
        // leave the pending list.
        val result = unreadPosts.filter { it.isRead == true }
        val clearPostTasks = unreadPosts.filter { it.isRead == true }
            .map(unreadPosts::remove)
        persist()
        return result
    }

    fun loadPosts(): List<CommunityBean.Post> {
        return cachedPosts ?: mutableListOf()
    }

    fun savePosts(value: List<CommunityBean.Post>?) {
        cachedPosts = value
        value?.let {
            store.encode("checkPostData", GsonHolder.getInstance().adapter(List::class.java).toJson(it))
        }
    }

    fun persist() {
        savePosts(unreadPosts)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                // Recorded only for owners passed to observe; takeReadPosts reads this value.
                store.encode("pagePauseCurrentTimeMillis",System.currentTimeMillis())
            }
            else -> {}
        }
    }
}
