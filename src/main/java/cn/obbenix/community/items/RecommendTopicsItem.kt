/*
 * Shows a list of hot-spot topics as a horizontally scrolling staggered grid nested inside a
 * ViewPager2. Each bind gives the view's RecyclerView this item's adapter and swaps in a fresh
 * touch listener. The previous listener is kept in the view's tag so it can be removed first.
 * Attaching to the window finds the enclosing pager and detaching drops it. Between those two
 * calls the touch listener turns the pager's swiping off while a touch is down and back on when it
 * ends.
 */
package cn.obbenix.community.items

import android.view.MotionEvent
import android.view.ViewParent

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import cn.obbenix.community.R
import cn.obbenix.community.databinding.ItemRecommendTopicsBinding
import cn.obbenix.community.pojo.HotSpotBean

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

import cn.obbenix.ui.weights.StaggeredDividerItemDecoration
import ext.setup

import item.GroupItem

/**
 * 推荐话题
 *
 */
class RecommendTopicsItem(val data: List<HotSpotBean>) :
    GroupItem<ItemRecommendTopicsBinding>() {
    /**
     * One adapter per item instance, created on first use and reused across rebinds of the same
     * item.
     */
    private val adapter: GroupAdapter<GroupieViewHolder> by lazy { GroupAdapter<GroupieViewHolder>() }
    override fun bind(viewBinding: ItemRecommendTopicsBinding, position: Int) {
        // A view with no adapter is new and gets its layout manager, divider and no item animator;
        // a recycled view keeps the layout manager it already has and only receives this item's
        // adapter, so its row count stays as set by its first bind.
        if (viewBinding.recyclerView.adapter == null) {
            //多于一项时显示两行
            (if (data.size > 1)
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL) else
                StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL))
                .let {
                    viewBinding.recyclerView.setup(
                        adapter,
                        it,
                        StaggeredDividerItemDecoration(),
                    )
                }
            viewBinding.recyclerView.itemAnimator = null
        } else {
            viewBinding.recyclerView.adapter = adapter
        }
        (viewBinding.recyclerView.tag as? RecyclerView.OnItemTouchListener)?.let {
            viewBinding.recyclerView.removeOnItemTouchListener(it)
        }
        val touchListener = object : RecyclerView.OnItemTouchListener {
            //不拦截处理行为
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // DOWN and MOVE disable pager swiping so horizontal drags scroll this list; UP and
                // CANCEL restore it; returning false leaves every event to the RecyclerView
                // itself.
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        pager?.isUserInputEnabled = false
                    }
                    MotionEvent.ACTION_UP -> {
                        pager?.isUserInputEnabled = true
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        pager?.isUserInputEnabled = true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        pager?.isUserInputEnabled = false
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        }
        viewBinding.recyclerView.tag = touchListener
        viewBinding.recyclerView.addOnItemTouchListener(touchListener)
        // Each bean becomes a HotSpotItem, and update hands the new list to the adapter to replace
        // its current items.
        data.map {
            HotSpotItem(it)
        }.let {
            adapter.update(it)
        }
    }

    fun ViewParent.findViewPager(): ViewPager2 {
        // Recursively checks each parent in turn, going up from the receiver, until one is a
        // ViewPager2.
        return if (parent !is ViewPager2) parent.findViewPager() else parent as ViewPager2
    }

    /**
     * Set only while the view is attached; when it is null the touch listener's calls do nothing.
     */
    private var pager: ViewPager2? = null
    override fun onViewAttachedToWindow(viewHolder: com.xwray.groupie.databinding.GroupieViewHolder<ItemRecommendTopicsBinding>) {
        super.onViewAttachedToWindow(viewHolder)
        pager = (viewHolder.root as ViewParent).findViewPager()
    }

    override fun onViewDetachedFromWindow(viewHolder: com.xwray.groupie.databinding.GroupieViewHolder<ItemRecommendTopicsBinding>) {
        super.onViewDetachedFromWindow(viewHolder)
        pager = null
    }

    override fun getLayout(): Int = R.layout.item_recommend_topics

    override fun isSameAs(other: Item<*>): Boolean {
        // Two items count as the same slot when both are this type with equally sized lists; their
        // content matches only when the lists are equal.
        return other is RecommendTopicsItem && other.data.size == data.size
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is RecommendTopicsItem && other.data == data
    }
}
