/*
 * Shows one comment in a full-height dialog, with a header for its author, text, voice clip and
 * like state, a paged list of its replies, and ways to reply by text or voice. A
 * PostOperateViewModel drives it: initView binds render for state and handlerEffect for one-off
 * effects, then requests the first page, and pull-to-refresh and load-more request pages again.
 * Reply, like and delete actions go to the view model. Its effects edit the local subComments list
 * and the header in place and announce the changes on LiveEventBus. A reply needs commentId and
 * replyNickname set before the text dialog opens, because the typed text only arrives later as a
 * bus event.
 */
package cn.obbenix.community.dialog

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import cn.obbenix.base.BaseApp
import cn.obbenix.community.R
import cn.obbenix.community.adapter.CommentAdapter
import cn.obbenix.community.databinding.DialogCommentDetailBinding
import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.pojo.SubComment
import cn.obbenix.community.viewmodel.PostOperateViewModel
import cn.obbenix.community.voice.AxzVoiceEngine
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.abs.DbDialogFragment
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.ext.drawableLeft
import cn.obbenix.ui.ext.formatTime
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.load
import com.zenletor.core.ext.throttleClicks
import contract.PostOperateSideEffect
import contract.PostOperateState
import ext.dp2px
import ext.setup
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import utils.ToastUtils

class CommentDetailDialog(
    private val comment: Comment? = null,
    val post: CommunityBean.Post? = null,
) :
    DbDialogFragment<DialogCommentDetailBinding>() {


    /**
     * The view model is resolved through Koin and receives this dialog's childFragmentManager as a
     * constructor parameter.
     */
    private val viewModel by viewModel<PostOperateViewModel> {
        parametersOf(
            childFragmentManager
        )
    }

    /**
     * Built lazily on first use by the adapter, so requireContext is only called once the fragment
     * is attached.
     */
    val voiceEngine: AxzVoiceEngine by lazy {
        AxzVoiceEngine.Builder()
            .setContext(requireContext())
            .setOwner(this).build()
    }

    override val layout: Int = R.layout.dialog_comment_detail

    /**
     * Local copy of the replies on screen: render rebuilds it from state, and the side effects
     * add, remove or mutate entries before pushing it to the adapter.
     */
    val subComments: MutableList<SubComment> by lazy { ArrayList() }
    val adapter: CommentAdapter by lazy {
        CommentAdapter(true, voiceEngine) { item, i ->
            // 1: reply to the sub comment, anything else: toggle its like
            when (i) {
                1 -> {
                    this.commentId = item.content?.id
                    this.replyNickname = item.simpleUser?.nickname
                    openCommentDialog()
                }

                else -> {
                    // Uses the same mapping as the header like button, so a reply that is already
                    // liked (commentLike true) sends status 2, and any other reply sends 1.
                    val id = item.content?.id ?: 0
                    val likeStatus = if (item.content?.commentLike == true) {
                        2
                    } else {
                        1
                    }
                    viewModel.likePost(id, likeStatus, 2, item)

                }

            }
        }
    }

    // The list's end footer waits for a HeaderViewFactory provider and footer rows in the list
    // adapter, neither in the tree:
    // private val headerView by lazy {
    //     ServiceLocator.RouterHolder.getInstance().getService(HeaderViewFactory::class.java)
    //         ?.createView(requireContext())?.also {
    //             // 12dp top and bottom padding around the footer view.
    //             it.setPadding(
    //                 0,
    //                 DensityHelper.dp2px(12, BaseApp.getContext()).toInt(),
    //                 0,
    //                 DensityHelper.dp2px(12, BaseApp.getContext()).toInt(),
    //             )
    //         }
    // }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 屏幕的高度
        val heightPixels = Resources.getSystem().displayMetrics.heightPixels
        // Forces the window to the full screen height so the root layout, sized in initView, fits
        // inside it.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, heightPixels)
    }

    /**
     * Target and display name for the next reply. Every entry point sets them before opening a
     * dialog, and commentId is read again when the typed text arrives through
     * "CommentDialogContent".
     */
    private var commentId: Long? = null
    private var replyNickname: String? = null
    override fun initView(view: View?, savedInstanceState: Bundle?) {

        // Bound before the first loadComments call, so the state produced by that load is
        // rendered.
        viewModel.bind(this, ::render, ::handlerEffect)
        binding.clRoot.updateLayoutParams {
            height = resources.displayMetrics.heightPixels - dp2px(24, BaseApp.instance).toInt() // 24 代表预留的高度
        }
        bindComment(comment)
        binding.refreshLayout.setOnRefreshListener {
            // true restarts paging from the first page. The spinner is closed after a fixed
            // one-second delay, without waiting for the result.
            viewModel.loadComments(comment?.content?.id, true)
            // The footer is dropped on refresh so render can attach it again if the reloaded first
            // batch is short.
            // headerView?.let { adapter.removeFooterView(it) }
            it.finishRefresh(1000)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // false asks for the page after those already held in state.
            viewModel.loadComments(comment?.content?.id, false)
            it.finishLoadMore(1000)
        }
        binding.recyclerView.setup(adapter)
        // Tapping the input bar replies to the main comment rather than to a reply.
        binding.edSearch.throttleClicks {
            this.commentId = comment?.content?.id
            this.replyNickname = comment?.mainUser?.nickname
            openCommentDialog()
        }
        binding.ivVoice.throttleClicks {
            this.commentId = comment?.content?.id
            this.replyNickname = comment?.mainUser?.nickname
            openRecordingDialog()
        }
        binding.ivClose.throttleClicks {
            dismiss()
        }

        binding.iconLike.throttleClicks {
            val id = comment?.content?.id ?: 0
            // 2 cancels an existing like, 1 adds a like
            val likeStatus = if (comment?.content?.commentLike == true) {
                2
            } else {
                1
            }
            viewModel.likePost(id, likeStatus, 2, comment)
        }
        viewModel.loadComments(comment?.content?.id, true)
        observeEvents()
    }

    /**
     * Fills the header from a Comment. It runs again after a like change, so the like text and
     * icon follow the mutated model.
     */
    fun bindComment(item: Comment?) {
        item?.mainUser?.let { user ->
            binding.avatar.load(binding.avatar.context, user.avatarUrl, isCircle = true)
            binding.avatar.throttleClicks {
                ServiceLocator.getInstance()
                    .navigate("/community/CommunityUserHomePage", binding.root.context) { params ->
                        params.withLong("personId", user.personId ?: 0L)
                    }
            }
            // The postOwner flag, false when absent, is passed on so formatNickName can mark the
            // post's author.
            binding.tvNickname.text = user.formatNickName(item.content?.postOwner ?: false)
        }
        item?.content?.let { content ->
            if (content.content.isNullOrEmpty()) {
                binding.tvContent.visibility = View.GONE
            } else {
                binding.tvContent.visibility = View.VISIBLE
                binding.tvContent.text = content.content
            }
            // Only the first audio attachment is played in the header, and the voice view is
            // hidden when there is none.
            val media = content.medias?.find { it.mediaType == "audio" }
            if (media != null) {
                binding.voiceView.visibility = View.VISIBLE
                binding.voiceView.setAudio(media.fileUrl, media.duration)
            } else {
                binding.voiceView.visibility = View.GONE
            }
            binding.tvTimeLocation.text =
                "${content.locating?.createAt?.let { formatTime(it) }}  ${content.locating?.city ?: ""}"
            // A like count of zero leaves the text beside the icon empty.
            binding.iconLike.text =
                if (content.statistics?.likeCount != 0L) content.statistics?.likeCount?.toString() else ""
            if (content.commentLike) {
                binding.iconLike.drawableLeft(R.drawable.ic_community_comment_thumbup_like)
            } else {
                binding.iconLike.drawableLeft(R.drawable.ic_community_comment_unthumbup)
            }
        }
    }

    /**
     * Every observer is tied to this fragment's lifecycle, so the events stop reaching it once it
     * is destroyed.
     */
    private fun observeEvents() {
        LiveEventBus.get(
            "removeChildComment",
            SubComment::class.java
        ).observe(this) {
            // Asks for confirmation first. Deletion only runs when both the post and the reply's
            // id are known, and the result comes back as a CommentDeleted effect.
            RemoveCommentDialog {
                showCommDialog {
                    content("确认删除该条回复吗？")
                    negativeButton("取消") {
                        dismiss()
                    }
                    positiveButton("确认") {
                        post?.let { _post ->
                            it.content?.id?.toLong()?.let { comId ->
                                viewModel.deleteComment(
                                    comId,
                                    it,
                                    _post,
                                )
                            }
                        }
                        dismiss()
                    }
                }
            }.show(childFragmentManager, "RemoveCommentDialog")
        }

        LiveEventBus.get<Boolean>("openRecordingDialog")
            .observe(this) {
                openRecordingDialog()
            }
        LiveEventBus.get<Boolean>("openCommentDialog")
            .observe(this) {
                openCommentDialog()
            }
        LiveEventBus.get(
            "recordingVoiceSuccess",
            Map::class.java
        ).observe(this) {

        }

        // The text typed in CommentDialog is submitted as a reply to commentId. Without a post,
        // the text is dropped.
        LiveEventBus.get("CommentDialogContent", String::class.java)
            .observe(this) {
                post?.let { _post ->
                    viewModel.submitCommentIntent(_post, commentId, it, null)
                }
            }
    }

    private fun handlerEffect(effect: PostOperateSideEffect) {
        when (effect) {
            is PostOperateSideEffect.CommentAdded -> {
                // A new reply is placed at the top, and the count label then shows the size of the
                // local list.
                val subComment = SubComment(effect.comment.mainUser, effect.comment.content)
                subComments.add(0, subComment)
                binding.tvReplyCount.text = subComments.size.toString() + "条回复"
                adapter.replaceAll(subComments)
                // Other screens learn about the new reply through this event.
                LiveEventBus.get<SubComment>("addSubCommentSuccess").post(subComment)
            }

            is PostOperateSideEffect.CommentDeleted -> {
                // Removes the deleted reply, found by equality with the object carried in the
                // effect, then refreshes the list and count.
                subComments.remove(effect.comment as SubComment)
                adapter.replaceAll(subComments)
                binding.tvReplyCount.text = subComments.size.toString() + "条回复"
                LiveEventBus.get<Boolean>("deleteCommentRefresh").post(true)
            }

            is PostOperateSideEffect.ShowErrorDialog -> {
                showCommDialog {
                    title("温馨提示")
                    content(effect.message.toString())
                    negativeButton(null)
                    positiveButton("确认")
                }
            }

            is PostOperateSideEffect.ShowToast -> {
                ToastUtils.show(effect.message)
            }

            is PostOperateSideEffect.SubCommentLikeChanged -> {
                // Type 1 adds a like and anything else removes one. For example, a reply with 4
                // likes and type 1 ends with 5 and commentLike true.
                subComments.forEach {
                    if (it.content?.id == effect.comment.content?.id) {
                        if (effect.type == 1) {
                            it.content?.statistics?.likeCount =
                                (it.content?.statistics?.likeCount ?: 0) + 1
                            it.content?.commentLike = true
                        } else {
                            it.content?.statistics?.likeCount =
                                (it.content?.statistics?.likeCount ?: 0) - 1
                            it.content?.commentLike = false
                        }
                    }
                }
                // A full refresh is needed because the items were changed in place, not replaced.
                adapter.notifyDataSetChanged()
                LiveEventBus.get<Boolean>("deleteCommentRefresh").post(true)
            }

            is PostOperateSideEffect.CommentLikeChanged ->{
                // Same count and flag update as for replies, applied to the header comment, which
                // is then redrawn by bindComment.
                if (comment != null) {
                    comment.content?.commentLike = effect.type == 1
                    if (effect.type != 1) {
                        comment.content?.statistics?.likeCount =
                            (comment.content?.statistics?.likeCount ?: 0) - 1
                    } else {
                        comment.content?.statistics?.likeCount =
                            (comment.content?.statistics?.likeCount ?: 0) + 1
                    }
                    bindComment(comment)
                    LiveEventBus.get<Boolean>("deleteCommentRefresh").post(true)
                }
            }
            else -> {}
        }
    }

    private fun render(state: PostOperateState) {
        // The state holds every reply loaded so far (a refresh starts it again), so it replaces
        // the list.
        subComments.clear()
        // While replies remain to load (a full batch) is handled apart from the last batch.
        if (state.subComments.size < (state.totalCount ?: 0)) {
            binding.refreshLayout.setNoMoreData(false)
        } else {
            // if (adapter.getFooterLayoutCount() == 0) {
            //     headerView?.let { view ->
            //         adapter.addFooterView(view)
            //     }
            // }
            binding.refreshLayout.setNoMoreData(true)
        }
        subComments.addAll(state.subComments)
        // The label uses the server's totalCount, or 0 when it is missing. For example, 20 replies
        // loaded out of 45 keeps load-more enabled and shows 45.
        binding.tvReplyCount.text = (state.totalCount ?: 0).toString() + "条回复"
        adapter.replaceAll(subComments)
    }

    /**
     * Opens the text input with the stored nickname, or an empty string when there is none.
     */
    private fun openCommentDialog() {
        CommentDialog.show(
            childFragmentManager,
            lifecycle,
            replyNickname ?: "",
        )
    }

    private fun openRecordingDialog() {
        RecordingDialog(true).show(childFragmentManager, "RecordingDialog")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tells listeners elsewhere that the detail dialog has closed.
        LiveEventBus.get<Boolean>("onCommentDetailDialogDismiss").post(true)
    }
}
