package cn.obbenix.community.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.obbenix.community.R
import cn.obbenix.community.videoengine.VideoEnginePool

/**
 * Full-screen video posts paged vertically: the page shown plays its video and the others pause.
 * Reaching the last page asks for more; pulling down on the first asks for a refresh.
 */
class ShortVideoSceneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface ShortVideoSceneListener {
        fun onRefresh()
        fun onLoadMore()
    }

    private val pager = ViewPager2(context).apply { orientation = ViewPager2.ORIENTATION_VERTICAL }
    private val recycler = pager.getChildAt(0) as RecyclerView
    private var listener: ShortVideoSceneListener? = null
    private var sourceFrom = 0
    private var noMore = false
    private var dragging = false
    private var moved = false

    /** Whether the user has paged to another video since the list opened. */
    var hasChanged = false
        private set

    private val selection = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (dragging) hasChanged = true
            post { playVideo() }
            if (!noMore && position == (pager.adapter?.itemCount ?: 0) - 1) listener?.onLoadMore()
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (dragging && positionOffset != 0f) moved = true
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                dragging = true
                moved = false
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // A drag that moved nothing on the first page was a pull down.
                if (dragging && !moved && pager.currentItem == 0) listener?.onRefresh()
                dragging = false
            }
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // A page laid out as the one shown starts playing.
        recycler.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (recycler.getChildAdapterPosition(view) == pager.currentItem) play(view)
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        pager.registerOnPageChangeCallback(selection)
    }

    fun setSourceFrom(sourceFrom: Int) {
        this.sourceFrom = sourceFrom
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        pager.adapter = adapter
    }

    fun setShortVideoSceneListener(listener: ShortVideoSceneListener) {
        this.listener = listener
    }

    fun scrollToNext(smooth: Boolean) = pager.setCurrentItem(pager.currentItem + 1, smooth)

    fun setCurrent(position: Int) {
        // Already there, the page is selected again, as it is not told
        if (position == pager.currentItem) selection.onPageSelected(position) else pager.setCurrentItem(position, false)
    }

    /** Once true (the feed has no more pages), the last page asks for no more. */
    fun setHasNextMore(noMore: Boolean) {
        this.noMore = noMore
    }

    /** Plays the video of the page shown and pauses every other. */
    fun playVideo() {
        play(recycler.findViewHolderForAdapterPosition(pager.currentItem)?.itemView)
    }

    private fun play(page: View?) {
        val video = page?.findViewById<VideoView>(R.id.videoView) ?: return VideoEnginePool.pauseAll()
        video.binding.player.play(true, true, 0, video.callback)
    }

    fun pauseVideo() = VideoEnginePool.pauseAll()

    fun resumeVideo() = playVideo()
}
