/*
 * Binds one row of a message list whose kind is fixed for the whole adapter by the constructor's
 * viewType: 0, 1 and 2 each write a different activity line, and 2 also fills a comment preview.
 * Every row sets a throttled click that opens the detail route with the item's postId, then shows
 * the avatar, nickname and unread dot. The row's vContent is then filled from postExtendContent in
 * priority order: image, then video, then audio. When none of these is found, it falls back to
 * postContent text.
 */
package cn.obbenix.community.adapter

import androidx.core.view.isVisible
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.community.R
import cn.obbenix.community.databinding.CommunityItemCommunityMessageBinding
import cn.obbenix.community.pojo.CommunityCommentMessageItem
import cn.obbenix.community.pojo.CommunityMessageItem
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.ext.formatTime
import com.zenletor.core.ext.throttleClicks
import utils.loadImage

class CommunityMessageAdapter(private val viewType: Int) : BaseListAdapter<CommunityMessageItem, BaseViewHolder>(R.layout.community_item_community_message) {

    override fun convert(holder: BaseViewHolder, item: CommunityMessageItem?, position: Int) {
        // The listener is attached before the null check, so a row bound with a null item still
        // gets a listener, but that listener does nothing.
        holder.itemView.throttleClicks {
            item ?: return@throttleClicks
            ServiceLocator.getInstance().navigate(
                "/community/detail",
                context = holder.itemView.context
            ) {
                // A null postId is sent as 0L.
                it.withLong("postId", item.postId ?: 0L)
            }
        }

        item ?: return
        holder.getBinding<CommunityItemCommunityMessageBinding>()?.apply {

            avatar.loadImage(item.avatarUrl, true)
            tvNickName.text = item.nickName

            // The dot is shown only while the message is unread.
            vRead.isVisible = !item.read

            // The adapter-level viewType is qualified here, so every row of one adapter takes the
            // same branch; any other value leaves tvContent untouched.
            when(this@CommunityMessageAdapter.viewType){
                0 -> {
                    // A businessType of 2 picks one label; any other value, null included, picks
                    // the other.
                    val desType = if(item.businessType == 2) "评论" else "帖子"
                    tvContent.text = "赞了你的${desType}  ${formatTime(item.createAt)}"
                }

                1 -> {
                    tvContent.text = "分享了你的帖子  ${formatTime(item.createAt)}"
                }

                2 -> {
                    // Items that are not comment messages leave the whole apply block here, so the
                    // media fill below is skipped for them too.
                    if(item !is CommunityCommentMessageItem) return@apply
                    // Values 0 and 1 get fixed wording; any other value, null included, names
                    // nickedName.
                    tvContent.text = when(item.commentTypeEnum){
                        0 -> "评论了你的帖子  ${formatTime(item.createAt)}"
                        1 -> "回复了你的评论  ${formatTime(item.createAt)}"
                        else -> "回复了  ${item.nickedName}  的评论  ${formatTime(item.createAt)}"
                    }
                    // Comment text wins; an attachment list with any audio entry shows a
                    // placeholder instead; otherwise the view is hidden and cleared, so a recycled
                    // row keeps no old preview.
                    tvComment.text = if (!item.commentContent.isNullOrEmpty()) {
                        tvComment.isVisible = true
                        item.commentContent
                    } else if (!item.commentExtendContent.isNullOrEmpty()
                        && item.commentExtendContent!!.any { it.mediaType == "audio" }
                    ) {
                        tvComment.isVisible = true
                        "[语音]"
                    } else {
                        tvComment.isVisible = false
                        ""
                    }
                }
            }

            // first throws NoSuchElementException when nothing matches, and the catch turns that
            // into null; a null list yields null through the safe call.
            val imgContent = try {
                item.postExtendContent?.first {
                    it.mediaType == "image"
                }
            } catch (e: NoSuchElementException){
                null
            }

            imgContent?.let {
                vContent.setImage(it.fileUrl)
                // Leaving the block here keeps video and audio from overriding the image.
                return@apply
            }

            val videoContent = try {
                item.postExtendContent?.first {
                    it.mediaType == "video"
                }
            } catch (e: NoSuchElementException){
                null
            }

            videoContent?.let {
                // Video is shown through setImage using the entry's fileUrl.
                vContent.setImage(it.fileUrl)
                return@apply
            }

            val voiceContent = try {
                item.postExtendContent?.first {
                    it.mediaType == "audio"
                }
            } catch (e: NoSuchElementException){
                null
            }

            voiceContent?.let {
                // Audio shows its duration instead of a file.
                vContent.setVoice(it.duration)
                return@apply
            }

            // When there is no media and postContent is null, vContent shows empty text.
            vContent.setContent(item.postContent ?: "")
        }

    }


}
