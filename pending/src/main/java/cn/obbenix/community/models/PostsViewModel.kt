package cn.obbenix.community.models

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.community.contract.PostsContract
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.pojo.TopicCommunityBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import sideeffect.PostsSideEffect
import user.UserManager

class PostsViewModel {

    class BeanListFlow(private val upstream: Flow<TopicCommunityBean>) :
        Flow<List<CommunityBean.Post>?> {
        override suspend fun collect(collector: FlowCollector<List<CommunityBean.Post>?>) {
            upstream.collect(BeanListCollector(collector))
        }

        class BeanListCollector(private val collector: FlowCollector<List<CommunityBean.Post>?>) :
            FlowCollector<TopicCommunityBean?> {
            override suspend fun emit(value: TopicCommunityBean?) {
                // A null bean emits a null list, which later steps treat as empty.
                collector.emit(value?.list)
            }
        }
    }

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
                        // With no logged-in person id the flag is false.
                        model.sourceId == it
                    } ?: false
                // The flag is set on the same post objects that go downstream. A null list passes
                // through unchanged.
                value?.forEach { it.showDelete = showDelete }
                collector.emit(value)
            }
        }
    }

    class ResultEmitter(
        private val intent: SimpleSyntax<PostsContract.State, PostsSideEffect>,
        private val model: PostsViewModel,
        private val isRefresh: Boolean
    ) : FlowCollector<Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>> {
        override suspend fun emit(value: Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>) {
            handlePosts(value)
        }

        private suspend fun handlePosts(pair: Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>) {
            intent.reduce(ReduceResultAction(pair, isRefresh))
            // mergePosts runs at least 100 ms after the state update, not in the same step.
            delay(100)
            model.mergePosts(pair.first, pair.second, isRefresh)
        }
    }

    class ReduceResultAction(
        private val pair: Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>,
        private val isRefresh: Boolean
    ) :
        (SimpleContext<PostsContract.State>) -> PostsContract.State {
        /**
         * The whole posts list is replaced by the merged list, not appended to.
         */
        override fun invoke(state: SimpleContext<PostsContract.State>): PostsContract.State =
            state.state.copy(
                posts = pair.first,
                isRefresh = isRefresh
            )
    }

    class PostsFlow(
        private val upstream: Flow<List<CommunityBean.Post>?>,
        private val intent: SimpleSyntax<PostsContract.State, PostsSideEffect>,
        private val isRefresh: Boolean,
        private val model: PostsViewModel
    ) :
        Flow<Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>> {
        override suspend fun collect(collector: FlowCollector<Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>>) {
            upstream.collect(PostsMerger(collector, intent, isRefresh, model))
        }

        class PostsMerger(
            private val collector: FlowCollector<Pair<List<CommunityBean.Post>, List<CommunityBean.Post>>>,
            private val intent: SimpleSyntax<PostsContract.State, PostsSideEffect>,
            private val isRefresh: Boolean,
            private val model: PostsViewModel
        ) : FlowCollector<List<CommunityBean.Post>?> {
            override suspend fun emit(value: List<CommunityBean.Post>?) {
                // ShowEmpty fires only when this page is empty and no posts are already shown. A
                // refresh that returns nothing while old posts are on screen does not trigger it.
                if (value.isNullOrEmpty() && intent.state.posts.isEmpty()) {
                    intent.postSideEffect(PostsSideEffect.ShowEmpty)
                }
                // The base list is read from state before this result is reduced, so a page is
                // appended to what is currently displayed.
                val currentPosts = intent.state.posts.toMutableList()
                if (isRefresh) {
                    currentPosts.clear()
                }
                currentPosts.addAll(value.orEmpty())
                // On refresh of the discover page, the top list is prepended as its own item
                if (model.channelCode == "discover") {
                    if (isRefresh) {
                        val top = model.repository.getTopList().data
                        top?.let {
                            // An empty or null top list adds nothing, so index 0 holds a normal
                            // post in that case.
                            if (it.isNotEmpty()) currentPosts.add(
                                0,
                                CommunityBean.Post(topList = it)
                            )
                        }
                    }
                }
                // The first list is the full merged list for state. The second is only the posts
                // from this page, with no top-list item.
                val results = Pair(currentPosts, value.orEmpty())
                collector.emit(results)
            }
        }
    }

    class ErrorHandler(private val intent: SimpleSyntax<PostsContract.State, PostsSideEffect>) {
        suspend operator fun invoke(
            collector: FlowCollector<List<CommunityBean.Post>>,
            e: Throwable
        ) {
            // Only ErrorResponse shows a toast, with empty text if it has no message. Other errors
            // show nothing.
            if (e is ErrorResponse) {
                intent.postSideEffect(PostsSideEffect.ShowToast(e.message.orEmpty()))
            }
        }
    }
}
