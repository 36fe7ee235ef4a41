/*
 * Binds a comment thread's list, which mixes reply rows (item type 0, SubComment) with a trailing
 * "view all replies" row (item type 1, SubCommentMore). Reply taps and like taps go back to the
 * caller through the optional callback, tagged 1 or 2. Long-press removal and load-more requests
 * are instead posted on the LiveEventBus channels "removeChildComment" and
 * "showCommentDetailDialog". Avatar taps navigate to the author's home page. The only stored state
 * that changes how rows are drawn is isCommentDetail, which picks the avatar size.
 */
package cn.obbenix.community.adapter

import android.view.View
import cn.obbenix.base.BaseApp
import cn.obbenix.base.adapter.BaseMultiListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.base.adapter.MultiItemEntity
import cn.obbenix.community.R
import cn.obbenix.community.databinding.CommunityItemCommentBinding
import cn.obbenix.community.databinding.LayoutCommentMoreBinding
import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.SubComment
import cn.obbenix.community.pojo.SubCommentMore
import cn.obbenix.community.voice.AxzVoiceEngine
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.ext.drawableLeft
import cn.obbenix.ui.ext.formatTime
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zenletor.core.ext.load
import ext.dp2px
import ext.onClick
import user.UserManager

/**
 * When the callback is null, reply and like taps do nothing; isCommentDetail chooses a 24dp avatar
 * over a 22dp one.
 */
class CommentAdapter(
    private val isCommentDetail: Boolean,
    private val axzVoiceEngine: AxzVoiceEngine,
    private val clickCommunityItemComment: ((SubComment, Int) -> Unit)?
) : BaseMultiListAdapter<MultiItemEntity, BaseViewHolder>() {

    /**
     * These type ids must match the itemType values handled in convert, or rows get no binding.
     */
    init {
        addItemType(0, R.layout.community_item_comment)
        addItemType(1, R.layout.layout_comment_more)
    }

    /**
     * A null item, an unknown type or a class that doesn't match its type makes convert return
     * without setting any view, so the row keeps whatever its views already showed.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity?, position: Int) {
        when (item?.itemType) {
            0 -> {
                if (item !is SubComment) return
                holder.getBinding<CommunityItemCommentBinding>()?.run {
                    // 1: the reply itself was clicked
                    root.onClick {
                        clickCommunityItemComment?.invoke(item, 1)
                    }
                    // Only the author of a reply may remove it
                    root.setOnLongClickListener {
                        // The removal event is posted only when the reply's author id equals the
                        // current user's id.
                        val authorId = item.simpleUser?.personId
                        val curUserId =
                            UserManager.getInstance().getPersonalInfo()?.userVO?.personId
                        if (authorId == curUserId) {
                            LiveEventBus.get<SubComment>("removeChildComment").post(item)
                        }
                        // Returning true consumes the long press, so no click fires after it.
                        true
                    }
                    // The layout params are changed in place and then assigned back so the new
                    // size is applied.
                    val bindParams = avatar.layoutParams
                    if (isCommentDetail) {
                        bindParams.width = dp2px(24, BaseApp.instance).toInt()
                        bindParams.height = dp2px(24, BaseApp.instance).toInt()
                    } else {
                        bindParams.width = dp2px(22, BaseApp.instance).toInt()
                        bindParams.height = dp2px(22, BaseApp.instance).toInt()
                    }
                    avatar.layoutParams = bindParams
                    // When simpleUser is null, the avatar, the name and the avatar click are left
                    // as they were.
                    item.simpleUser?.let {
                        avatar.load(avatar.context, it.avatarUrl, isCircle = true)
                        tvName.text = it.formatNickName(item.content?.postOwner ?: false)
                        avatar.onClick {
                            ServiceLocator.getInstance()
                                .navigate("/community/CommunityUserHomePage", root.context) {
                                    // A missing author id is sent as 0L.
                                    it.withLong("personId", item.simpleUser?.personId ?: 0L)
                                }
                        }
                    }
                    item.content?.let { comment ->

                        if (comment.content.isNullOrEmpty()) {
                            tvCommentContent.visibility = View.GONE
                        } else {
                            tvCommentContent.visibility = View.VISIBLE
                            tvCommentContent.text = comment.content
                        }

                        if (comment.medias.isNullOrEmpty()) {
                            votieLl.visibility = View.GONE
                        } else {
                            // Hidden when the media list holds no audio entry
                            try {
                                // Only the first audio entry is shown; first throws
                                // NoSuchElementException when none matches, which the catch below
                                // handles.
                                comment.medias.first {
                                    it.mediaType == "audio"
                                }.let {
                                    votieLl.visibility = View.VISIBLE
                                    votieLl.setAudio(it.fileUrl, it.duration)
                                }
                            } catch (e: NoSuchElementException) {
                                votieLl.visibility = View.GONE
                            }
                        }

                        // A missing locating or createAt gives an empty date; with no date and no
                        // city, the text is just the two separating spaces.
                        val fmtDate = comment.locating?.createAt?.let {
                            formatTime(it)
                        }
                        tvTimeAndAddress.text =
                            "${fmtDate ?: ""}  ${comment.locating?.city ?: ""}"

                        // A count of 0 and a null count both show "" (null passes the takeIf, but
                        // the ?.run is skipped); a count of 5 shows "5".
                        iconLike.text = (comment.statistics?.likeCount.takeIf {
                            it != 0L
                        })?.run {
                            comment.statistics?.likeCount?.toString()
                        } ?: ""
                        // The thumb icon reflects whether the current user has liked this reply.
                        if (comment.commentLike) {
                            iconLike.drawableLeft(R.drawable.ic_community_comment_thumbup_like)
                        } else {
                            iconLike.drawableLeft(R.drawable.ic_community_comment_unthumbup)
                        }
                        // 2: the like button was clicked
                        viewLike.onClick {
                            clickCommunityItemComment?.invoke(item, 2)
                        }
                    }
                }
            }

            1 -> {
                if (item !is SubCommentMore) return
                holder.getBinding<LayoutCommentMoreBinding>()?.run {
                    // With moreCount 3, the text reads "查看全部 3 条回复".
                    tvLoadMoreComment.text =
                        "查看全部 ${item.moreCount} 条回复"
                    root.onClick {
                        // The parent Comment is posted so that its full reply list can be shown in
                        // the detail dialog.
                        LiveEventBus.get<Comment>("showCommentDetailDialog")
                            .post(item.parent)
                    }
                }
            }
        }
    }
}
