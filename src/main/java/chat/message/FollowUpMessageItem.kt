/*
 * Shows a message's follow-up question strings as rows in a nested vertical RecyclerView, with an
 * optional one-time fade-in. markForAnimation sets emphasis and a pending fade; the next bind
 * consumes the fade, while emphasis stays. copyStateFrom carries emphasis to a replacement item
 * with the same messageId. Emphasis also feeds isSameContent and getTopPadding.
 */
package chat.message

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.base.BaseApp
import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.LayoutFollowUpMessageBinding
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import item.GroupItem
import com.xwray.groupie.Item
import util.DensityUtils

internal class FollowUpMessageItem(
    val messageId: String,
    val questions: List<String>,
) : GroupItem<LayoutFollowUpMessageBinding>() {

    private var emphasized: Boolean = false
    private var pendingFadeIn: Boolean = false

    override fun getLayoutId(): Int = R.layout.layout_follow_up_message

    override fun isSameItem(other: Item<*>): Boolean {
        return other is FollowUpMessageItem && other.messageId == messageId
    }

    /**
     * Includes emphasized, so a change in emphasis alone is seen as a content change.
     */
    override fun isSameContent(other: Item<*>): Boolean {
        return other is FollowUpMessageItem &&
            other.questions == questions &&
            other.emphasized == emphasized
    }

    override fun bind(viewBinding: LayoutFollowUpMessageBinding, position: Int) {
        val recyclerView = viewBinding.recyclerView
        // Reuse the nested adapter once it has been set up for this view
        val adapter = (recyclerView.adapter as? GroupAdapter<*>) ?: GroupAdapter<GroupieViewHolder>().also {
            recyclerView.addItemDecoration(
                SpaceItemDecoration(vertical = DensityUtils.toPx(12, BaseApp.instance).toInt())
            )
            val lm = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = lm
            recyclerView.adapter = it
        }

        // Each question string becomes one RecommendContentItem row.
        adapter.update(questions.map { RecommendContentItem(it) })
        animateEntrance(viewBinding.root)
    }

    fun markForAnimation() {
        emphasized = true
        pendingFadeIn = true
    }

    /**
     * 16 when emphasized, otherwise 12.
     */
    fun getTopPadding(): Int = if (emphasized) 16 else 12

    fun copyStateFrom(previousItem: FollowUpMessageItem?) {
        // Copies nothing when the previous item is null or has another id. pendingFadeIn is never
        // copied, so the replacement does not fade in again.
        if (previousItem?.messageId != messageId) return
        emphasized = previousItem.emphasized
    }

    private fun animateEntrance(view: View) {
        // Cancels any running animation so a recycled view does not keep a half-finished fade.
        view.animate().cancel()
        if (!pendingFadeIn) {
            view.alpha = 1f
            view.translationY = 0f
            return
        }
        // Fade in once, after the view has been laid out
        pendingFadeIn = false
        view.alpha = 0f
        view.translationY = 0f
        // The fade starts after layout, going from alpha 0 to 1 over 240 ms.
        androidx.core.view.OneShotPreDrawListener.add(view, Runnable {
            view.animate()
                .alpha(1f)
                .setDuration(240)
                .setInterpolator(DecelerateInterpolator())
                .withLayer()
                .start()
        })
    }

    companion object
}
