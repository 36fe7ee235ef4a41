/*
 * Shows advertised community posts in a nested RecyclerView, with a more link and exposure
 * reporting. bind sets up the inner adapter, divider and animator only the first time a view is
 * bound, then reuses that adapter and wraps each AdvertisingBean in an AssistOverlay. Each time
 * the row is attached to the window, every post with a postId is reported as a recommend-source
 * exposure together with the current community user id.
 */
package team.items

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import binding.BindingItem
import cn.obbenix.base.BaseApp
import cn.obbenix.community_services.CommunityUserManagerService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.team.R
import cn.obbenix.team.databinding.ItemCommunityAdvertisingBinding
import cn.obbenix.team.v3.pojo.AdvertisingBean
import cn.obbenix.ui.pojo.SourceTypeBean
import cn.obbenix.ui.weights.SimpleDividerDecoration
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.databinding.GroupieViewHolder
import events.EventHub
import extensions.getColor
import extensions.onClick
import extensions.setup
import group.GroupItem
import tracking.ExposureTracker

class CommunityAdvertisingItem(val data:List<AdvertisingBean>):BindingItem<ItemCommunityAdvertisingBinding>() {
    companion object {

        /**
         * Posts true on the selectCommunityHome event channel; the clicked view is not used.
         */
        private fun onMoreClick(view: View) {
            EventHub.channel("selectCommunityHome").post(true)
        }

        /**
         * Looks the service up through ServiceLocator; the result is nullable, so callers use safe
         * calls on it.
         */
        private fun createCommunityService(): CommunityUserManagerService? {
            return ServiceLocator.getInstance().getService(CommunityUserManagerService::class.java)
        }

    }

    /**
     * Resolved at most once per item, on first use in onViewAttachedToWindow, and kept for later
     * attaches.
     */
    private val communityService by lazy {
        CommunityAdvertisingItem.createCommunityService()
    }

    override fun bind(
        viewBinding: ItemCommunityAdvertisingBinding,
        position: Int,
    ) {
        // Setup runs only for a RecyclerView with no adapter yet, so a recycled view keeps its
        // adapter, decoration and disabled animator.
        val adapter = if(viewBinding.recycler.adapter == null) {
            val adapter = GroupieAdapter()
            (viewBinding.recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            viewBinding.recycler.itemAnimator = null
            // A decoration is added only when none exists, which stops dividers from stacking up;
            // when one is present, null is passed to setup.
            val itemDecoration = if(viewBinding.recycler.itemDecorationCount > 0) {
                null
            } else {
                // half a pixel in dp, falling back to a density of 1
                val density = BaseApp.getInstance().resources?.displayMetrics?.density ?: 1f
                // The thickness is truncated to whole pixels: a density of 3 gives 1.5, which
                // becomes 1.
                SimpleDividerDecoration(viewBinding.recycler.getColor(R.color.text_14000000),(0.5f * density).toInt())
            }
            viewBinding.recycler.setup(adapter,decoration = itemDecoration)
            adapter
        } else {
            viewBinding.recycler.adapter as GroupieAdapter
        }
        adapter.z(data.map {
            AssistOverlay(it)
        })
        //更多
        viewBinding.tvMore.onClick {
            CommunityAdvertisingItem.onMoreClick(it)
        }
    }

    override fun onViewAttachedToWindow(viewHolder: GroupieViewHolder<ItemCommunityAdvertisingBinding>) {
        super.onViewAttachedToWindow(viewHolder)
        Log.e("TAG12", "onViewAttachedToWindow: =================== ")

        // report an exposure for every advertised post
        data.forEach {
            it.postId?.toLong()?.let { id ->
                ExposureTracker.reportExposure(id,SourceTypeBean.RECOMMEND.sourceType,communityService?.userId)
            }
        }

    }

    override fun onViewDetachedFromWindow(viewHolder: GroupieViewHolder<ItemCommunityAdvertisingBinding>) {
        super.onViewDetachedFromWindow(viewHolder)
        Log.e("TAG12", "onViewDetachedFromWindow: =================== ")
    }


    override fun getLayoutRes(): Int = R.layout.item_community_advertising

    /**
     * Rows match when they hold the same number of ads; hasSameContent then compares the ad lists
     * with equality.
     */
    override fun isSameItem(other: GroupItem<*>): Boolean =
        other is CommunityAdvertisingItem && other.data.size == this.data.size

    override fun hasSameContent(other: GroupItem<*>): Boolean =
        other is CommunityAdvertisingItem && other.data == this.data

}
