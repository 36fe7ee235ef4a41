/*
 * Turns one community post into a list row: text with topic highlights, a media pager for video or
 * images, an audio bar, address, time, counters and like state. Every bind fills the views again
 * from post, collects media from extendContent and refills the shared images list, which the pager
 * adapter's click handler reads later to open the video player or image preview. Pager height
 * comes from the first media item's "WxH" size string and is capped at 500 dp. Taps go through
 * ServiceLocator route strings, and the view model receives like and share actions.
 */
package cn.obbenix.community.items

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import bindingitem.GroupItem
import cn.obbenix.base.BaseApp
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.base.imageLoader.ImageItem
import cn.obbenix.base.imageLoader.VideoUrlChecker
import cn.obbenix.community.R
import cn.obbenix.community.databinding.ItemCommunityDetailBinding
import cn.obbenix.community.databinding.ItemImageBinding
import cn.obbenix.community.ext.CountFormatter
import cn.obbenix.community.ext.DurationFormatter
import cn.obbenix.community.ext.TopicTextHighlighter
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.viewmodel.PostOperateViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.ext.formatTime
import json.GsonHolder
import listitem.Item
import com.zenletor.core.ext.color
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.load
import com.zenletor.core.ext.throttleClicks

/**
 * A list item for one post; isDetail switches to the white, non-clickable detail-page form, and
 * operateViewModel receives like and share taps.
 */
class PostDetailItem(
    val post: CommunityBean.Post,
    val isDetail: Boolean,
    val screenWidth: Int,
    private val operateViewModel: PostOperateViewModel,
    val sourceFrom: Int,
) :
    GroupItem<ItemCommunityDetailBinding>() {
    /**
     * Full-size URLs with thumbnails for the current bind. The page adapter's click handler reads
     * this list at tap time, so bind must clear and refill it before handing new pages to the
     * adapter.
     */
    private val images: Lazy<MutableList<ImageItem>> = lazy { mutableListOf<ImageItem>() }


    /**
     * Each page is a plain URL string. For a video post the single page shows the video thumbnail,
     * while images keeps the playable file URL.
     */
    private val imagePageAdapter = object :
        BaseListAdapter<String, BaseViewHolder>(R.layout.item_image) {

        override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
            holder.getBinding<ItemImageBinding>()?.run {
                ivPic.load(ivPic.context, item)
                ivPic.throttleClicks {
                    // A video post puts only the video into images, so a first entry that is a
                    // video sends every page tap to the player instead of the preview.
                    val firstImage = images.value.firstOrNull()
                    if (firstImage != null && VideoUrlChecker.isVideo(firstImage.url)) {
                        ServiceLocator.getInstance()
                            .navigate("/resources/video/player", root.context) {
                                it.withString("url", firstImage.url)
                            }
                        return@throttleClicks

                    }
                    // This local list shadows the images field and holds only the full-size URLs
                    // in bind order.
                    val images = images.value.map {
                        it.url
                    }
                    ServiceLocator.getInstance()
                        .navigate("/job_hunting/ImagePreviewActivity", ivPic.context) {
                            // The tapped page index tells the preview which image to open first;
                            // the URL list goes as a JSON string because the route arguments here
                            // are plain values.
                            it.withInt("current", position)
                            it.withString(
                                "images",
                                GsonHolder.getInstance().adapter(List::class.java).toJson(images)
                            )
                            it.withBoolean("isReserve", false)
                        }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(viewBinding: ItemCommunityDetailBinding, position: Int) {
        val status = post.postStatus
        if (isDetail) {
            viewBinding.root.setBackgroundColor(Color.WHITE)
        }
        // A tap on the whole row opens the detail or publish screen, and does nothing in detail
        // mode.
        viewBinding.root.throttleClicks {
            openDetailOrPublish(viewBinding)
        }


        // Takes the first topic marked with projectFlag. first() throws NoSuchElementException
        // when none match, and that is caught as null; a null topicVOList also gives null.
        val topic = try {
            post.topicVOList?.filter {
                it.projectFlag
            }?.first()
        } catch (e: NoSuchElementException) {
            null
        }


        if (post.content != null && post.content!!.isNotEmpty()) {

            post.content?.let { content ->
                val spannableStringBuilder = TopicTextHighlighter.highlight(
                    text = content,
                    context = viewBinding.root.context,
                    projectTopicName = topic?.topicName,
                    highlightColor = Color.parseColor("#2B62CF"),
                    onTopicClick = { topicLabel, projectTopicName ->
                        ServiceLocator.getInstance()
                            .navigate("/community/topicCommunity", viewBinding.root.context) {
                                it.withString("topicName", topicLabel)

                            }
                    },
                    onAtClick = {
                    })


                spannableStringBuilder?.let {
                    if (it.toString().isNotEmpty()) {
                        viewBinding.textContent.isVisible = true
                        viewBinding.textContent.setContent(it, isDetail)

                    } else {
                        viewBinding.textContent.isVisible = false

                    }
                }
            } ?: {
                // this lambda is only created here, it is never invoked
                viewBinding.textContent.isVisible = false
            }
        } else {
            viewBinding.textContent.isVisible = false

        }


        // At most one video and one audio are kept; when several share a mediaType the last one
        // wins, images keep their order, and other media types are ignored.
        var vedio: CommunityBean.ExtendContent? = null //视频
        val images = mutableListOf<CommunityBean.ExtendContent>() //图片
        var audio: CommunityBean.ExtendContent? = null //音频
        post.extendContent?.forEach {
            when (it.mediaType) {
                "image" -> images.add(it)
                "audio" -> audio = it
                "video" -> {
                    vedio = it
                }
            }
        }

        // vedio is read when the tap happens, so the player gets whatever this bind last assigned.
        viewBinding.ivPlay.throttleClicks {
            ServiceLocator.getInstance()
                .navigate("/resources/video/player", viewBinding.root.context) {
                    it.withString("url", vedio?.fileUrl)
                }
        }


        if (status == 20) {
            viewBinding.llStatus.isVisible = true
        } else {
            viewBinding.llStatus.isVisible = false
        }
        // The audio view gets the URL and duration of the single kept audio entry, and is hidden
        // when there is none.
        if (audio != null) {
            viewBinding.audioView.isVisible = true
            viewBinding.audioView.setAudio(audio!!.fileUrl, audio!!.duration)
            val durationMillis: Long? = audio!!.duration

        } else {
            viewBinding.audioView.isVisible = false
        }

        // The counter is shown by default, and each media branch below then decides whether it
        // stays.
        viewBinding.tvPageIndex.isVisible = true
        when {
            // Video wins over images: when a video exists, image entries are not put into the
            // pager at all.
            vedio != null || images.isNotEmpty() -> {
                viewBinding.flMedia.isVisible = true
                // Recycled rows bind again, so clearing the list stops entries from earlier binds
                // from piling up.
                this.images.value.clear()
                val imageUrls = mutableListOf<String?>()
                if (vedio != null) {
                    if (vedio!!.duration == null) {
                        // With a video, tvPageIndex shows the duration instead of a page count, so
                        // it is hidden when there is no duration.
                        viewBinding.tvPageIndex.isVisible = false
                    } else {
                        viewBinding.tvPageIndex.isVisible = true
                    }
                    viewBinding.ivPlay.isVisible = true
                    viewBinding.indicator.isVisible = false
                    viewBinding.tvPageIndex.text = vedio?.duration?.let { DurationFormatter.format(it) }
                    if (vedio!!.imageSize != null) {
                        // imageSize is read as "width x height", e.g. "1080x1920" gives width 1080
                        // and height 1920. A number that fails to parse is swallowed, and the
                        // pager keeps its earlier layout params.
                        val split = vedio!!.imageSize!!.split("x")
                        try {
                            if (split.size >= 2) {
                                val sizes = split[0]
                                val sizes2 = split[1]
                                adjustPagerHeight(viewBinding.viewPager, sizes.toDouble(), sizes2.toDouble())
                            }
                        } catch (e: Exception) {

                        }

                    }
                    // The pager shows the thumbnail, while images holds the file URL that the
                    // player route needs.
                    this.images.value.add(ImageItem(vedio!!.fileUrl.orEmpty(),vedio!!.thumbnailUrl))
                    imageUrls.add(vedio!!.thumbnailUrl)
                } else {
                    // A single image needs neither the page counter nor the indicator.
                    if (images.size > 1) {
                        viewBinding.tvPageIndex.isVisible = true
                        viewBinding.indicator.isVisible = true
                    } else {
                        viewBinding.indicator.isVisible = false
                        viewBinding.tvPageIndex.isVisible = false
                    }
                    viewBinding.ivPlay.isVisible = false
                    // Only the first image's size sets the pager height for all pages.
                    if (images.size>0 && images.first().imageSize!=null) {
                        val split = images.first().imageSize!!.split("x")

                        try {
                            if (split.size >= 2) {
                                val sizes = split[0]
                                val sizes2 = split[1]
                                adjustPagerHeight(viewBinding.viewPager, sizes.toDouble(), sizes2.toDouble())
                            }
                        } catch (e: Exception) {

                        }

                    }
                    // Entries without a fileUrl are left out of the preview list.
                    images.forEach {
                        if (it.fileUrl != null)
                            this.images.value.add(ImageItem(it.fileUrl!!,it.thumbnailUrl))
                    }
                    // imageUrls keeps one page per image entry, in extendContent order.
                    imageUrls.addAll(images.map {
                        it.fileUrl

                    })
                }
                (viewBinding.viewPager.tag as? ViewPager2.OnPageChangeCallback)?.let {
                    // The earlier callback is kept in the view tag and removed here, so a recycled
                    // pager does not build up callbacks from earlier posts.
                    viewBinding.viewPager.unregisterOnPageChangeCallback(it)
                }
                val pageCallback = object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        if (vedio == null) {
                            // The counter is one-based, e.g. position 0 of three pages shows
                            // "1/3". Video posts keep their duration text.
                            viewBinding.tvPageIndex.text = "${position + 1}/${imageUrls.size}"
                        }
                    }
                }
                viewBinding.viewPager.tag = pageCallback
                viewBinding.viewPager.registerOnPageChangeCallback(pageCallback)
                viewBinding.viewPager.adapter = imagePageAdapter
                // The adapter is set before replacing data and before the indicator binds, so the
                // indicator attaches to a pager that already has pages.
                imagePageAdapter.replaceAll(imageUrls)
                viewBinding.indicator.setViewPager(viewBinding.viewPager)
            }

            else -> {
                viewBinding.flMedia.isVisible = false

            }
        }


        val addressDetail = post.addressDetail
        val distanceText = post.distanceText
        // The address line is hidden only when both the address and the distance are null or
        // empty.
        if ((addressDetail.isNullOrEmpty() || addressDetail.isEmpty()) && (distanceText.isNullOrEmpty() || distanceText.isEmpty())) {
            viewBinding.tvAddress.isVisible = false

        } else {
            viewBinding.tvAddress.isVisible = true
            val addressString = mutableListOf<CharSequence>()
            distanceText?.run {
                if (isNotEmpty()) {
                    addressString.add(this)
                }
            }
            addressDetail?.run {
                if (isNotEmpty()) {
                    addressString.add(this)
                }
            }
            // Distance comes before the address, joined as "distance · address", and a missing
            // part is left out without a separator.
            viewBinding.tvAddress.text = addressString.joinToString(" · ")
        }


        val createAt: Long? = post.createAt
        val formatDate =
            createAt?.let { formatTime(it) }

        // A null createAt sets the time text to null.
        viewBinding.tvTime.text = formatDate


        // Positive counts show formatted numbers; zero or a missing statistics object shows the
        // action label instead.
        if ((post.interactiveStatisticVO?.shareCount ?: 0) > 0L) {
            viewBinding.tvShare.text =
                CountFormatter.format(post.interactiveStatisticVO?.shareCount).toString()
        } else {
            viewBinding.tvShare.text = "分享"
        }

        if ((post.interactiveStatisticVO?.commentCount ?: 0) > 0L) {
            viewBinding.tvComment.text =
                CountFormatter.format(post.interactiveStatisticVO?.commentCount).toString()
        } else {
            viewBinding.tvComment.text = "评论"
        }
        if ((post.interactiveStatisticVO?.likeCount ?: 0) > 0L) {
            viewBinding.tvLikeCount.text =
                CountFormatter.format(post.interactiveStatisticVO?.likeCount).toString()
        } else {
            viewBinding.tvLikeCount.text = "点赞"
        }
        // A null postLike counts as not liked.
        if (post.postLike == true) {
            viewBinding.tvLikeCount.setTextColor(viewBinding.tvLikeCount.context.color(cn.obbenix.resources.R.color.text_ff9a26))
            viewBinding.ivLike.setImageResource(R.drawable.ic_community_thumbup_like)
        } else {
            viewBinding.ivLike.setImageResource(R.drawable.ic_community_unthumbup)
            viewBinding.tvLikeCount.setTextColor(viewBinding.tvLikeCount.context.color(cn.obbenix.resources.R.color.text_e5000000))
        }

        viewBinding.llLike.throttleClicks {
            // The post and this bind's position go to the view model, which handles the like.
            operateViewModel.toggleLike(post, position)

        }
        viewBinding.llShare.throttleClicks {
            operateViewModel.share(post)
        }
    }

    /**
     * Returns the default display width in pixels, which adjustPagerHeight uses as the pager
     * width.
     */
    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    /**
     * 根据图片真实宽高调整ViewPager高度
     * @param viewPager ViewPager2实例
     * @param imgWidthPx 图片宽度（px）
     * @param imgHeightPx 图片高度（px）
     */
    fun adjustPagerHeight(viewPager: ViewPager2, imgWidthPx: Double, imgHeightPx: Double) {
        // 1. 定义最大高度（dp转px）
        val maxHeightDp = 500
        // Example with a 1080 px screen: a 2000x1000 image gives 1000*1080/2000 = 540 px; a
        // 1080x1920 image gives 1920 px, which is capped to 500 dp (1500 px at density 3). A zero
        // width gives Infinity, then Int.MAX_VALUE, and so the cap; 0x0 gives NaN, then 0.
        val maxHeightPx = viewPager.context.dip(maxHeightDp)

        // 2. 获取ViewPager的LayoutParams，固定宽度为父容器宽度（MATCH_PARENT）
        val layoutParams = viewPager.layoutParams
        // 宽度设为MATCH_PARENT（填满父容器）
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        // 高度先初始化为WRAP_CONTENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT

        // 3. 以屏幕宽度作为ViewPager的宽度
        val viewPagerWidth = getScreenWidth(viewPager.context)

        // 4. 根据图片真实宽高比例计算高度
        // 公式：高度 = 图片高度 × 宽度 / 图片宽度（保持比例）
        val calculatedHeight = (imgHeightPx * viewPagerWidth / imgWidthPx).toInt()

        // 5. 基于最大高度限制，确定最终高度
        val finalHeight = if (calculatedHeight <= maxHeightPx) {
            // 计算出的高度不超过最大值：使用计算值
            calculatedHeight
        } else {
            // 超过最大值：使用最大高度（强制不超出）
            maxHeightPx
        }

        // 6. 应用参数：高度设为计算值
        layoutParams.height = finalHeight
        // Setting layoutParams again is what makes the view apply the new height.
        viewPager.layoutParams = layoutParams
    }

    /**
     * In detail mode a tap does nothing; otherwise postStatus picks between the publish and detail
     * routes.
     */
    private fun openDetailOrPublish(viewBinding: ItemCommunityDetailBinding) {
        if (isDetail) {
            return
        }
        // Status 30 opens the publish screen filled with this post's content, address, media and
        // topics. The lists are copied into ArrayList before they are passed.
        if (post.postStatus == 30) {
            ServiceLocator.getInstance().navigate("/community/PublishCommunity", viewBinding.root.context) {
                it.withString("content", post.content)
                post.address?.let { a -> it.withObject("address", a) }
                post.extendContent?.also { itt ->
                    it.withObject("extendContent", ArrayList(itt))
                }
                post.topicVOList?.also { itt ->
                    it.withObject("topicList", ArrayList(itt))
                }
                // A missing postId is sent as 0.
                it.withLong("postId", post.postId ?: 0)
            }
        } else {
            // The audio view's current play source shows whether this post's audio is already
            // playing.
            val playSource = viewBinding.audioView.bindPlayer?.playSource
            ServiceLocator.getInstance()
                .navigate("/community/detail", viewBinding.root.context) {
                    it.withLong("businessId", post.postId ?: 0)
                    val audio = post.extendContent?.find {
                        it.mediaType == "audio"
                    }
                    if (playSource == null) {
                        it.withBoolean("resume", false)
                    } else {
                        if (audio?.fileUrl == null) {
                            it.withBoolean("resume", false)
                        } else {
                            // resume is true only when the playing source equals this post's first
                            // audio URL, so the detail screen can carry on playback instead of
                            // starting again.
                            it.withBoolean("resume", playSource == audio.fileUrl)
                        }
                    }
                }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.item_community_detail
    }

    override fun isSameItem(other: Item<*>): Boolean {
        // List diffing treats two items as the same row when their posts share a postId.
        return other is PostDetailItem && other.post.postId == post.postId
    }

    override fun isSameContent(other: Item<*>): Boolean {
        // Content counts as unchanged only when the posts are equal, so any change in the post
        // makes the row bind again.
        return other is PostDetailItem && other.post == post
    }
}
