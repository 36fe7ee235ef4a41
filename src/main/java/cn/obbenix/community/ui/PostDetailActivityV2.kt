/*
 * Shows one post with its comment list, and lets the user comment on it by text or voice, reply to
 * comments, like them, and delete the post. Four view models are bound at start:
 * PostDetailViewModel state is turned into rows by buildItems and fed to listController, while
 * PostOperateViewModel effects are routed back into PostDetailViewModel to update the post or its
 * comments. Comment and recording dialogs talk back through LiveEventBus keys, and parentId,
 * commentHint and currDuration carry the reply target and audio length from opening a dialog to
 * submitting. The bus observers are registered with observeForever, so they are removed while the
 * comment detail dialog is open and again in onDestroy.
 */
package cn.obbenix.community.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jeremyliao.liveeventbus.LiveEventBus
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.community.R
import cn.obbenix.community.contract.PostDetailContract.CommunityCommentHeader
import cn.obbenix.community.databinding.CommunityActivityCommunityDetailBinding
import cn.obbenix.community.dialog.CommentDetailDialog
import cn.obbenix.community.dialog.CommentDialog
import cn.obbenix.community.dialog.RecordingDialog
import cn.obbenix.community.ext.VoicePlayerLifecycle
import cn.obbenix.community.items.CommentHeaderItem
import cn.obbenix.community.items.CommentItem
import cn.obbenix.community.items.FooterItem
import cn.obbenix.community.items.PostDetailItem
import cn.obbenix.community.models.CommunityUserHomePageViewModel
import cn.obbenix.community.models.PublishCommunityViewModel
import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.viewmodel.PostDetailViewModel
import cn.obbenix.community.viewmodel.PostOperateViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.dialogs.showCommDialog
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import contract.CommunityUserHomePageEffect
import contract.CommunityUserHomePageState
import contract.PageItem
import contract.PostDetailEffect
import contract.PostDetailState
import contract.PostOperateSideEffect
import contract.PostOperateState
import com.zenletor.core.ext.click
import com.zenletor.core.ext.hideSoftKeyBoard
import ext.setup
import ext.visible
import publish.PublishAction
import publish.PublishState
import utils.ToastUtils
import item.ListItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import section.PostListSection

class PostDetailActivityV2 : BaseDbActivity<CommunityActivityCommunityDetailBinding>() {

    override fun getLayout(): Int = R.layout.community_activity_community_detail

    /**
     * The only section added to groupAdapter; every row of the screen goes through its setItems,
     * so a state change replaces the whole list.
     */
    val listController by lazy { PostListSection() }

    /**
     * A non-zero businessId wins, else postId is used; with neither extra the id is 0. Example:
     * businessId=0, postId=42 gives 42.
     */
    val targetId by lazy {
        getLong("businessId", 0L).takeIf { it != 0L }
            ?: getLong("postId", 0L)
    }

    /**
     * Null means a top-level comment. It is set by the OpenComment effect, cleared by the voice
     * button, and read both when a comment is submitted and when CommentAdded comes back.
     */
    private var parentId: Long? = null
    /**
     * Passed to CommentDialog both as a constructor argument and as the targetCommentName
     * argument.
     */
    private var commentHint: String? = null
    /**
     * Set from the recording result before upload and attached as the audio length once
     * VoiceUploaded arrives.
     */
    private var currDuration: Long? = null

    val resume by lazy {
        getBoolean(
            "resume",
            false
        )
    }

    /**
     * Koin view models keyed by targetId; the operate model also receives supportFragmentManager,
     * and the publish model is created with 0L.
     */
    val postDetailViewModel: PostDetailViewModel by viewModel {
        parametersOf(targetId)
    }
    val postOperateViewModel: PostOperateViewModel by viewModel {
        parametersOf(supportFragmentManager, targetId)
    }
    val publishViewModel: PublishCommunityViewModel by viewModel {
        parametersOf(0L)
    }
    /**
     * Taken from androidx viewModels rather than Koin; its state is ignored and only its Toast
     * effect is acted on.
     */
    val userHomeViewModel: CommunityUserHomePageViewModel by viewModels()

    private val groupAdapter by lazy { GroupAdapter<GroupieViewHolder>() }

    private val voicePlayer = VoicePlayerLifecycle.setupForFragment(this)

    override fun initView(savedInstanceState: Bundle?) {
        // Each bind picks the render and effect overloads by the state and effect types of that
        // view model.
        postDetailViewModel.bind(this, ::render, ::handlerEffect)
        postOperateViewModel.bind(this, ::render, ::handlerEffect)
        publishViewModel.bind(this, ::publishRender, ::publishHandleEffect)
        userHomeViewModel.bind(this, ::render, ::handleEffect)

        // The feed's voice plays on only when it was this post's (resume); else it stops.
        if (!resume) {
            voicePlayer.stop()
        }

        // With change animations off, refreshItem and refreshAll redraw rows in place rather than
        // cross-fading them.
        getBinding()?.recycler?.let {
            (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        getBinding()?.let {
            groupAdapter.add(listController)
            it.recycler.setup(groupAdapter, decoration = null)
            // The refresh and load-more spinners are closed after a fixed 1000 ms delay, not when
            // the data arrives.
            it.refreshLayout.setOnRefreshListener { layout ->
                postDetailViewModel.refresh(true)
                layout.finishRefresh(1000)
            }
            it.refreshLayout.setOnLoadMoreListener { layout ->
                postDetailViewModel.loadComments(false)
                layout.finishLoadMore(1000)
            }
            // Asks for a reply with no parent and no hint, i.e. a top-level text comment.
            it.edSearch.click {
                postOperateViewModel.replyComment(null, null)
            }
            // Clears the reply target first, so a voice message started here is always posted as a
            // top-level comment.
            it.ivVoice.click {
                parentId = null
                commentHint = null
                openRecording()
            }
        }

        observeEvents()

        // The bus observers are removed before the detail dialog opens, so its comment and
        // recording events are not handled here. The dismiss event below restores them.
        LiveEventBus.get("showCommentDetailDialog", Comment::class.java).observe(this) {
            unregisterEvents()
            CommentDetailDialog(it, postDetailViewModel.post).show(
                supportFragmentManager,
                "CommentDetailDialog"
            )
        }

        // After the detail dialog closes, the post is reloaded and the bus observers are
        // registered again.
        LiveEventBus.get<Boolean>("onCommentDetailDialogDismiss").observe(this) {
            postDetailViewModel.refresh(true)
            observeEvents()
        }

        // Opens the author's home page only when showDelete is false; a null personId is sent as
        // 0.
        getBinding()?.headView?.click {
            val post = postDetailViewModel.post ?: return@click
            if (!post.showDelete) {
                ServiceLocator.getInstance().navigate("/community/CommunityUserHomePage", this) { navigator ->
                    navigator.withLong("personId", post.personId ?: 0L)
                }
            }
        }
        getBinding()?.flBack?.click {
            finish()
        }
        // Deletion runs only after confirmation; the PostDeleted effect that follows closes the
        // screen.
        getBinding()?.ivDelete?.click {
            val post = postDetailViewModel.post ?: return@click
            showCommDialog {
                content("确认删除该条帖子吗？")
                negativeButton("取消") {
                    dismiss()
                }
                positiveButton("确认") {
                    postOperateViewModel.deletePost(post.postId)
                    dismiss()
                }
            }
        }
    }

    /**
     * Rebuilds every row from pageList on each state.
     */
    fun render(state: PostDetailState) {
        listController.setItems(buildItems(state.pageList))
    }

    private fun render(state: CommunityUserHomePageState) {

    }

    private fun handleEffect(effect: CommunityUserHomePageEffect) {
        if (effect is CommunityUserHomePageEffect.Toast) {
            ToastUtils.show(this, effect.message)
        }
    }

    fun render(state: PostOperateState) {

    }

    /**
     * Applies list, loading and toast effects from PostDetailViewModel to the views.
     */
    fun handlerEffect(state: PostDetailEffect) {
        when (state) {
            is PostDetailEffect.BackgroundColor -> getBinding()?.recycler?.setBackgroundColor(state.color)
            is PostDetailEffect.LoadState -> {
                // Statuses 0 to 2 keep load-more enabled, and 1 and 2 also end the section's
                // load-more state. Status 3 sets no more data on the layout and ends the section's
                // loading. Any other status does nothing.
                when (state.status) {
                    0 -> {
                        getBinding()?.refreshLayout?.setNoMoreData(false)
                    }
                    1 -> {
                        listController.loadMoreComplete()
                        getBinding()?.refreshLayout?.setNoMoreData(false)
                    }
                    2 -> {
                        getBinding()?.refreshLayout?.setNoMoreData(false)
                        listController.loadMoreComplete()
                    }
                    3 -> {
                        getBinding()?.refreshLayout?.setNoMoreData(true)
                        listController.loadMoreEnd()
                    }
                }
            }
            is PostDetailEffect.ShowEmpty -> getBinding()?.emptyView?.visibility = View.VISIBLE
            is PostDetailEffect.HideLoading -> getBinding()?.loadingView?.visibility = View.GONE
            is PostDetailEffect.NotifyItem -> {
                // A position of -1 redraws every row; any other value redraws only that row.
                if (state.position == -1) {
                    listController.refreshAll()
                } else {
                    listController.refreshItem(state.position)
                }
            }

            is PostDetailEffect.Toast -> ToastUtils.show(this, state.message)
            else -> {
            }
        }
    }

    /**
     * Handles the publish view model's effects. VoiceUploaded finishes the voice flow started by
     * recordingSuccessObserver.
     */
    fun publishHandleEffect(effect: PublishAction) {
        when (effect) {
            is PublishAction.HideLoading -> {
                hideLoading()
            }
            is PublishAction.VoiceUploaded -> {
                // Submits the uploaded audio as a comment with no text, using the current parentId
                // and currDuration. With no post loaded it is dropped.
                postDetailViewModel.post?.let {
                    postOperateViewModel.submitCommentIntent(
                        it,
                        parentId,
                        null,
                        CommunityBean.ExtendContent(
                            effect.url,
                            "audio",
                            duration = currDuration
                        )
                    )
                }
            }
            is PublishAction.Toast -> {
                ToastUtils.show(this, effect.message)
            }
            else -> {

            }
        }
    }

    fun publishRender(state: PublishState) {

    }

    /**
     * Routes operation results into PostDetailViewModel, or into dialogs and navigation.
     */
    fun handlerEffect(effect: PostOperateSideEffect) {
        when (effect) {
            is PostOperateSideEffect.PostChanged -> {
                postDetailViewModel.refreshPostState(effect.post)
            }
            is PostOperateSideEffect.CommentLikeChanged -> {
                // A null like type is passed on as 0; the sub-comment case below does the same.
                postDetailViewModel.updateCommentLike(effect.comment, effect.type ?: 0)
            }
            is PostOperateSideEffect.SubCommentLikeChanged -> {
                postDetailViewModel.likeSubComment(effect.comment, effect.type ?: 0)
            }
            is PostOperateSideEffect.PostDeleted -> {
                finish()
            }
            is PostOperateSideEffect.CommentAdded -> {
                // A top-level comment goes to the top of the list; a reply shows under its
                // comment once the page reloads.
                if (parentId == null) {
                    postDetailViewModel.insertComment(effect.comment, 0)
                } else {
                    postDetailViewModel.refresh(true)
                }
            }
            is PostOperateSideEffect.CommentDeleted -> {
                (effect.comment as? Comment)?.let { postDetailViewModel.deleteComment(it) }
            }
            is PostOperateSideEffect.OpenComment -> {
                // The reply target is stored before the dialog opens, because
                // commentContentObserver, VoiceUploaded and CommentAdded all read it later.
                this.parentId = effect.parentId
                this.commentHint = effect.hint
                openCommentDialog()
            }
            is PostOperateSideEffect.ShowErrorDialog -> {
                // An error message dialog with only a confirm button.
                showCommDialog {
                    title("温馨提示")
                    content(effect.message.toString())
                    negativeButton(null)
                    positiveButton("确认")
                }
            }

            is PostOperateSideEffect.ShowToast -> {
                ToastUtils.show(this, effect.message)
            }
            else -> {
            }
        }
    }

    /**
     * 将页面数据转换为列表条目
     */
    fun buildItems(pageList: List<PageItem>): List<ListItem> {
        // Maps each PageItem by type: 0 is the post, 1 is the comment header, 2 is a comment and 3
        // is the footer. Unknown types and items whose data has the wrong class give no row. Type
        // 0 also fills the fixed header views as a side effect.
        val groupList = mutableListOf<ListItem>()
        pageList.forEach { listData ->
            val item = when (listData.type) {
                0 -> {
                    val post = listData.data as? CommunityBean.Post
                    post?.let { postData ->
                        getBinding()?.let {
                            val personInfo = postData.personalInfoVO
                            // Sex 2 shows ic_community_man, 1 shows ic_community_wuman, and any
                            // other value or missing info clears the icon.
                            when (personInfo?.sex) {
                                2 -> it.ivSex.setImageResource(R.drawable.ic_community_man)
                                1 -> it.ivSex.setImageResource(R.drawable.ic_community_wuman)
                                else -> it.ivSex.setImageResource(0)
                            }
                            it.headView.setFace(personInfo?.userVO?.avatarUrl)
                            it.tvName.text = personInfo?.userVO?.nickname
                            it.tvDesc.text = personInfo?.userVO?.introText
                            it.tvDesc.visible(!personInfo?.userVO?.introText.isNullOrEmpty())

                            // Status 8 or 10 shows the review banner, 20 hides it, and 30 shows
                            // reasonResult in the other style. Any other status leaves the banner
                            // as it was.
                            when (postData.postStatus) {
                                8, 10 -> { // 审核中
                                    it.statusLayout.visibility = View.VISIBLE
                                    it.ivStatus.setImageResource(R.drawable.icon_post_caution_fill)
                                    it.statusLayout.setBackgroundResource(R.drawable.shape_fff6e9_r4)
                                    it.tvStatus.setText("审核中")
                                }
                                20 -> {
                                    it.statusLayout.visibility = View.GONE
                                }
                                30 -> {
                                    it.statusLayout.visibility = View.VISIBLE
                                    it.ivStatus.setImageResource(R.drawable.ic_post_caution_fill)
                                    it.statusLayout.setBackgroundResource(R.drawable.shape_ffefed_r4)
                                    it.tvStatus.setText(postData.reasonResult)
                                }
                            }
                        }
                        // Delete shows only when showDelete is true and the status is neither 8
                        // nor 10. Example: showDelete=true with status 10 gives GONE.
                        getBinding()?.ivDelete?.visibility =
                            if (postData.showDelete && (postData.postStatus != 8 && postData.postStatus != 10)) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        // The post row is given the screen width in pixels and the operate view
                        // model, so its actions report back through handlerEffect.
                        PostDetailItem(
                            postData,
                            true,
                            resources.displayMetrics.widthPixels,
                            postOperateViewModel,
                            5
                        )
                    }
                }
                1 -> {
                    var commentCount = 0L
                    // A null totalCount is shown as 0.
                    val commentHeader = listData.data as? CommunityCommentHeader
                    commentHeader?.let {
                        commentCount = it.totalCount ?: 0
                        CommentHeaderItem(commentCount)
                    }
                }
                2 -> {
                    val comment = listData.data as? Comment
                    comment?.let {
                        // Each comment row needs the post, found as the first Post in pageList. If
                        // the page has no post, the comment is left out.
                        val postItem = pageList.filterNotNull().filter { liData ->
                            liData.data is CommunityBean.Post
                        }.firstOrNull()
                        postItem?.let { found ->
                            CommentItem(
                                it, found.data as CommunityBean.Post,
                                postOperateViewModel, supportFragmentManager
                            )
                        }
                    }
                }
                3 -> {
                    // Type 3 carries no data and always gives a footer row.
                    FooterItem()
                }
                else -> {
                    null
                }
            }
            item?.let {
                groupList.add(it)
            }
        }
        return groupList
    }

    /**
     * 打开评论信息发布弹窗
     */
    fun openCommentDialog() {
        val fragment: DialogFragment = CommentDialog(commentHint).apply {
            arguments = Bundle().apply { putString("targetCommentName", commentHint) }
        }
        // Hides the soft keyboard once the dialog is destroyed, however it was closed.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                hideSoftKeyBoard()
            }
        })
        fragment.show(supportFragmentManager, "CommentDialog")
    }

    fun openRecording() {
        RecordingDialog(true).show(supportFragmentManager, "RecordingDialog")
    }

    /**
     * Observers added with observeForever are not tied to the lifecycle, so they are removed here;
     * otherwise they would keep reacting and keep a reference to this activity.
     */
    override fun onDestroy() {
        unregisterEvents()
        super.onDestroy()
    }


    /**
     * Registers the four bus observers. The observer fields are initialised with the instance,
     * before initView calls this. unregisterEvents must remove the same instances.
     */
    fun observeEvents() {
        LiveEventBus.get<Boolean>("openRecordingDialog").observeForever(openRecordingObserver)
        LiveEventBus.get<Boolean>("openCommentDialog").observeForever(openCommentObserver)
        LiveEventBus.get("recordingVoiceSuccess", Map::class.java)
            .observeForever(recordingSuccessObserver)
        LiveEventBus.get("CommentDialogContent", String::class.java)
            .observeForever(commentContentObserver)
    }

    fun unregisterEvents() {
        LiveEventBus.get<Boolean>("openRecordingDialog").removeObserver(openRecordingObserver)
        LiveEventBus.get<Boolean>("openCommentDialog").removeObserver(openCommentObserver)
        LiveEventBus.get("recordingVoiceSuccess", Map::class.java)
            .removeObserver(recordingSuccessObserver)
        LiveEventBus.get("CommentDialogContent", String::class.java)
            .removeObserver(commentContentObserver)
    }

    /**
     * 打开录音弹窗
     */
    private val openRecordingObserver = Observer<Boolean> {
        // Unlike the voice button, this keeps the current parentId, so a voice message opened this
        // way answers the last chosen comment.
        openRecording()
    }

    private val openCommentObserver = Observer<Boolean> {
        openCommentDialog()
    }

    /**
     * 语音发布回调
     */
    private val recordingSuccessObserver = Observer<Map<*, *>> {
        // The map gives the recorded file and its length. The length is kept in currDuration until
        // the upload ends, then comes back as VoiceUploaded.
        val audioUrl = it["outPutFileName"].toString()
        currDuration = it["currDuration"]?.toString()?.toLong()
        publishViewModel.uploadVoice(audioUrl)
    }

    /**
     * 评论内容回调
     */
    private val commentContentObserver = Observer<String> { content ->
        postDetailViewModel.post?.let {
            // Submits a text comment with no extra content, under the current parentId. With no
            // post loaded, nothing is sent.
            postOperateViewModel.submitCommentIntent(it, parentId, content, null)
        }
    }
}
