package cn.obbenix.community.items

import android.widget.TextView
import cn.obbenix.community.R
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.viewmodel.PostOperateViewModel
import cn.obbenix.community.widget.VideoView
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.zenletor.core.ext.throttleClicks

/** A video post of the short video list, full screen: its video, text and likes; a tap on likes likes it. */
class PostItem(val post: CommunityBean.Post, private val operateViewModel: PostOperateViewModel) : Item<GroupieViewHolder>() {
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        post.extendContent?.lastOrNull { it.mediaType == "video" }?.fileUrl?.let {
            root.findViewById<VideoView>(R.id.videoView)!!.setVideo(it)
        }
        root.findViewById<TextView>(R.id.tvContent)!!.text = post.content
        root.findViewById<TextView>(R.id.tvLike)!!.run {
            text = "${if (post.postLike == true) "已赞" else "点赞"} ${post.interactiveStatisticVO?.likeCount ?: 0}"
            throttleClicks { operateViewModel.toggleLike(post, position) }
        }
    }

    override fun getLayout(): Int = R.layout.item_video_post
}
