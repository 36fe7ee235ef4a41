/*
 * Loads community posts into an Orbit MVI container and merges each page into the list held in the
 * state. `sourceFrom` picks one of four repository queries. Sources 2 to 4 page by the shared
 * `pageIndex` counter. Source 1 pages by a `searchAfter` cursor, which is read and written under a
 * mutex. Stored latitude and longitude come from an MMKV store and feed the nearby query. The
 * nested `Flow` and `FlowCollector` classes wrap an upstream flow of posts: they map beans to
 * lists, set delete flags, join new posts onto the current state, prepend a discover top list and
 * push the result through a reduce and then `mergePosts`.
 */
package cn.obbenix.community.models

import androidx.lifecycle.SavedStateHandle
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.community.contract.PostsContract
import cn.obbenix.community.manager.PostUnReadCheckManager
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.pojo.TopicCommunityBean
import cn.obbenix.community.repositories.CommunityRepository
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import user.UserManager

class PostsViewModel(
    savedStateHandle: SavedStateHandle,
    private val sourceId: Long,
    private val sourceFrom: Int,
    val pageSize: Int,
    private val channelCode: String?,
    private val topicName: String?,
) : BaseViewModel(), ContainerHost<PostsContract.State, PostsContract.Effect> {
    /**
     * Paging cursor for the `postList` query (source 1). A null value means the next request
     * fetches the first page. All reads and writes go through `mutex`, because the flows running
     * on `Dispatchers.IO` touch it.
     */
    private var searchAfter: String? = null

    private val repository: CommunityRepository by lazy { CommunityRepository() }
    private val locationStore by lazy { MMKV.mmkvWithID("location") }
    private val mutex by lazy { Mutex() }

    /**
     * The first page is loaded on create only when the state holds no posts, so a state that is
     * restored with posts in it through `savedStateHandle` does not trigger a reload.
     */
    override val container: Container<PostsContract.State, PostsContract.Effect> = container(
        initialState = PostsContract.State(),
        savedStateHandle = savedStateHandle,
        onCreate = {
            if (state.posts.isEmpty()) {
                loadPosts(true)
            }
        }
    )

    /**
     * One page counter shared by sources 2, 3 and 4. It starts at 1, a refresh resets it to 1, and
     * each load-more increments it before the request is built.
     */
    private val pageIndex = AtomicInteger(1)

    /**
     * Read from and written to the "location" MMKV store. It reads 0.0 until a value has been
     * stored.
     */
    var lat: Double
        get() = locationStore.decodeDouble("lat", 0.0)
        set(value) {
            locationStore.encode("lat", value)
        }

    var lon: Double
        get() = locationStore.decodeDouble("lon", 0.0)
        set(value) {
            locationStore.encode("lon", value)
        }

    /**
     * Chooses the query by `sourceFrom`, for example 3 leads to `fetchCommunityPosts`. Any other
     * value throws here, while the flow is still being built, so the throw happens before the
     * `catch` in `loadPosts` is attached.
     */
    private suspend fun fetchPosts(isRefresh: Boolean): Flow<List<CommunityBean.Post>?> {
        return when (sourceFrom) {
            1 ->
                fetchPostList(isRefresh)

            2 ->
                fetchTopicPosts(isRefresh)

            3 ->
                fetchCommunityPosts(isRefresh)

            4 ->
                fetchRecommendPosts(isRefresh)

            else -> error("not support sourceFrom")
        }
    }

    private fun fetchTopicPosts(isRefresh: Boolean): Flow<List<CommunityBean.Post>?> {
        if (isRefresh) {
            pageIndex.set(1)
        } else {
            // Load-more requests the next page: with `pageIndex` at 3, this request asks for page
            // 4.
            pageIndex.set(pageIndex.get() + 1)
        }

        val topicPostsFlow =
            repository.topicPosts(topicName.orEmpty(), pageIndex.get())
        // A null bean gives a null list, which `loadPosts` later turns into an empty list.
        return topicPostsFlow.map { it?.list }
    }

    fun updateLikeState(postId: Long, type: Int, isLikeUp: Boolean, count: Long) = intent {
        LikeStateUpdate(type, isLikeUp, count, postId).invoke(this, state)
    }

    private fun mergePosts(
        posts: List<CommunityBean.Post>,
        remotePosts: List<CommunityBean.Post>,
        isRefresh: Boolean,
    ) = intent {
        // A refresh replaces the list. Load-more appends, so 20 held posts plus 20 fetched posts
        // give 40.
        val mergedPosts = if (isRefresh) remotePosts else posts + remotePosts
        reduce {
            state.copy(posts = mergedPosts, isRefresh = isRefresh)
        }
        // Receives the intent syntax, the refresh flag, the merged list and only the newly fetched
        // posts.
        RefreshPostsState(this, isRefresh, mergedPosts, remotePosts, this@PostsViewModel)
    }

    fun removePost(postId: Long) = intent {
        RemovePostState(this, postId)
    }

    private fun fetchRecommendPosts(isRefresh: Boolean): Flow<List<CommunityBean.Post>?> {
        if (isRefresh) {
            pageIndex.set(1)
        } else {
            pageIndex.set(pageIndex.get() + 1)
        }

        val topicPostsFlow =
            repository.communityTopics(pageIndex.get(), pageSize)
        return topicPostsFlow.map { bean -> bean?.list }
    }

    private fun fetchCommunityPosts(isRefresh: Boolean): Flow<List<CommunityBean.Post>?> {
        if (isRefresh) {
            pageIndex.set(1)
        } else {
            pageIndex.set(pageIndex.get() + 1)
        }
        return repository.communityPosts(sourceId, pageIndex.get(), pageSize)
            .map { bean -> bean?.list }
            .map {
                // Clears the pinned flag on every fetched post before the list is reordered.
                val posts = it.orEmpty()
                    .onEach { post ->
                        post.belongToPinned = false
                    }
                    .toMutableList()
                val size = posts.size
                // Moves the last post to the front: [a, b, c] becomes [c, a, b]. An empty list is
                // skipped, and a single post stays where it is.
                if (size >= 1) {
                    // 最后一条移到最前
                    posts.add(0, posts.removeAt(size - 1))
                }
                posts
            }.flowOn(Dispatchers.IO)
    }

    /**
     * Each emitted page starts a separate `mergePosts` intent with the `state.posts` read at that
     * moment.
     */
    fun loadPosts(isRefresh: Boolean) = intent {
        fetchPosts(isRefresh)
            .catch { error ->
                if (!isRefresh) {
                    // The failed page is requested again by the next load.
                    pageIndex.decrementAndGet()
                }
                // The catch ends the flow, so nothing is merged for a failed request. Only an
                // `ErrorResponse` produces a toast.
                ErrorHandler(this@intent).invoke(this, error)
            }
            .map { posts -> posts.orEmpty() }
            .flowOn(Dispatchers.IO)
            .collect { posts ->
                mergePosts(state.posts, posts, isRefresh)
            }
    }

    private suspend fun fetchPostList(isRefresh: Boolean): Flow<List<CommunityBean.Post>?> {
        if (isRefresh) {
            // Clearing the cursor first makes `currentSearchAfter` null, which marks this request
            // as the first page below.
            clearSearchAfter()
        }
        // Takes a snapshot under the lock, so the parameters and the first-page check use one
        // consistent value.
        val currentSearchAfter = mutex.withLock { searchAfter }
        val params: MutableMap<String, Any?> =
            mutableMapOf("channelId" to sourceId, "pageSize" to pageSize)
        currentSearchAfter?.let {
            params["searchAfter"] = it
        }
        // Post ids from `takeReadPosts` are deduplicated before they are sent as `readPostIds`.
        // When that call returns null, the key is left out.
        val filterReadPostList = PostUnReadCheckManager.takeReadPosts()?.distinctBy { it.postId }
            ?.map { it.postId }
        filterReadPostList?.let {
            params["readPostIds"] = filterReadPostList
        }
        // The key is always set, even when `channelCode` is null.
        params["channelCode"] = this.channelCode
        if (channelCode == "nearby") {
            // 仅附近的帖子使用
            params["lat"] = lat
            params["lng"] = lon
        }

        // A null bean still updates the cursor to null, but `filterNotNull` then drops it, so that
        // request emits nothing downstream.
        return repository.postList(params)
            .map { bean ->
                mutex.withLock {
                    // Stores the cursor returned by the server for the next load-more. A null
                    // cursor makes the next load start again from the first page.
                    searchAfter = bean?.searchAfter
                }
                // Runs only for a request sent without a cursor. A post counts as unread when
                // `isRead` is false or null.
                if (currentSearchAfter == null) {
                    // 首次加载时通知未读帖子
                    val unreadPosts = mutableListOf<CommunityBean.Post>()
                    bean?.postUserItemList?.forEach { post ->
                        if (post.isRead != true) {
                            unreadPosts.add(post)
                        }
                    }
                    // The result of `tryEmit` is not checked.
                    PostUnReadCheckManager.state.tryEmit(PostUnReadCheckManager.State.RefreshUnReadPost(unreadPosts))
                }
                bean
            }
            .flowOn(Dispatchers.IO)
            .filterNotNull()
            .map { bean -> bean.postUserItemList }
    }

    /**
     * Suspends until the mutex is free, so it cannot interleave with a cursor read or write in
     * `fetchPostList`.
     */
    private suspend fun clearSearchAfter() {
        mutex.withLock {
            searchAfter = null
        }
    }


    /**
     * Adapts a flow of `TopicCommunityBean` into its post lists. Each bean emits its `list`, and a
     * null bean emits null.
     */
    class BeanListFlow(private val upstream: Flow<TopicCommunityBean>) :
        Flow<List<CommunityBean.Post>?> {
        override suspend fun collect(collector: FlowCollector<List<CommunityBean.Post>?>) {
            upstream.collect(BeanListCollector(collector))
        }

        class BeanListCollector(private val collector: FlowCollector<List<CommunityBean.Post>?>) :
            FlowCollector<TopicCommunityBean?> {
            override suspend fun emit(value: TopicCommunityBean?) {
                collector.emit(value?.list)
            }
        }
    }

    /**
     * Passes each upstream list through unchanged, after marking whether every post in it may show
     * a delete action.
     */
    class DeleteFlagFlow(
        private val upstream: Flow<List<CommunityBean.Post>?>,
        private val model: PostsViewModel
    ) : Flow<List<CommunityBean.Post>?> {
        override suspend fun collect(collector: FlowCollector<List<CommunityBean.Post>?>) {
            upstream.collect(DeleteFlagCollector(collector, model))
        }

        class DeleteFlagCollector(
            private val collector: FlowCollector<List<CommunityBean.Post>?>,
            private val model: PostsViewModel
        ) : FlowCollector<List<CommunityBean.Post>?> {
            override suspend fun emit(value: List<CommunityBean.Post>?) {
                // Posts can only be deleted when the logged-in user owns this page
                val showDelete =
                    UserManager.getInstance().getPersonalInfo()?.userVO?.personId?.let {
                        // True only when personal info with a `personId` exists and it equals
                        // `sourceId`. A missing user or a missing `personId` gives false.
                        model.sourceId == it
                    } ?: false
                // A null list is passed on as null without any flag being set.
                value?.forEach { it.showDelete = showDelete }
                collector.emit(value)
            }
        }
    }

    /**
     * For each pair, it first reduces the state to `pair.first`. After a 100 ms delay it calls
     * `mergePosts` with `pair.first` as the current posts and `pair.second` as the fetched posts.
     */
    class ResultEmitter(
        private val intent: Syntax<PostsContract.State, PostsContract.Effect>,
        private val model: PostsViewModel,
        private val isRefresh: Boolean
    ) : FlowCollector<Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>> {
        override suspend fun emit(value: Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>) {
            handlePosts(value)
        }

        private suspend fun handlePosts(pair: Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>) {
            intent.reduce(ReduceResultAction(pair, isRefresh))
            delay(100)
            model.mergePosts(pair.first, pair.second, isRefresh)
        }
    }

    /**
     * A reducer function object that copies the state with `posts` set to `pair.first` and the
     * given refresh flag.
     */
    class ReduceResultAction(
        private val pair: Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>,
        private val isRefresh: Boolean
    ) :
        (IntentContext<PostsContract.State>) -> PostsContract.State {
        override fun invoke(state: IntentContext<PostsContract.State>): PostsContract.State =
            state.state.copy(
                posts = pair.first,
                isRefresh = isRefresh
            )
    }

    /**
     * Turns each upstream list into a pair: the full post list and just the incoming page.
     */
    class PostsFlow(
        private val upstream: Flow<List<CommunityBean.Post>?>,
        private val intent: Syntax<PostsContract.State, PostsContract.Effect>,
        private val isRefresh: Boolean,
        private val model: PostsViewModel
    ) :
        Flow<Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>> {
        override suspend fun collect(collector: FlowCollector<Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>>) {
            upstream.collect(PostsMerger(collector, intent, isRefresh, model))
        }

        class PostsMerger(
            private val collector: FlowCollector<Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>>,
            private val intent: Syntax<PostsContract.State, PostsContract.Effect>,
            private val isRefresh: Boolean,
            private val model: PostsViewModel
        ) : FlowCollector<List<CommunityBean.Post>?> {
            override suspend fun emit(value: List<CommunityBean.Post>?) {
                // `Empty` is posted only when nothing arrived and the state is also empty.
                // Processing goes on after that and still emits a pair.
                if (value.isNullOrEmpty() && intent.state.posts.isEmpty()) {
                    intent.postSideEffect(PostsContract.Effect.Empty)
                }
                val currentPosts = intent.state.posts.toMutableList()
                // A refresh drops the posts already in the state, so the incoming page becomes the
                // whole list.
                if (isRefresh) {
                    currentPosts.clear()
                }
                currentPosts.addAll(value.orEmpty())
                // On refresh of the discover page, the top list is prepended as its own item
                if (model.channelCode == "discover") {
                    if (isRefresh) {
                        // The top list is fetched again on every refresh emission. A null `data`
                        // adds nothing.
                        val top = model.repository.getTopList().data
                        top?.let {
                            // The whole top list is wrapped in one `Post` through `hotSpotBean`
                            // and placed at index 0, ahead of the fetched posts.
                            if (it.isNotEmpty()) currentPosts.add(
                                0,
                                CommunityBean.Post(hotSpotBean = it)
                            )
                        }
                    }
                }
                // The second element excludes the top-list entry and the earlier posts. It holds
                // only what this emission brought.
                val results = Pair(currentPosts, value.orEmpty())
                collector.emit(results)
            }
        }
    }

    /**
     * Posts a toast for an `ErrorResponse`, using its message or an empty string. Any other
     * throwable is dropped without an effect.
     */
    class ErrorHandler(private val intent: Syntax<PostsContract.State, PostsContract.Effect>) {
        suspend operator fun invoke(
            collector: FlowCollector<List<CommunityBean.Post>>,
            e: Throwable
        ) {
            if (e is ErrorResponse) {
                intent.postSideEffect(PostsContract.Effect.Toast(e.message.orEmpty()))
            }
        }
    }
}
