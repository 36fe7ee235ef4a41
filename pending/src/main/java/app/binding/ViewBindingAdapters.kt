/*
 * Data-binding adapters that let layout XML attach a throttled click action and set visibility
 * from nullable Boolean attributes; @JvmStatic lets generated binding code call them as static
 * methods.
 */
package app.binding

import android.view.View
import androidx.databinding.BindingAdapter
import util.throttleClick

object ViewBindingAdapters {

    /* ==========  点击节流  ========== */

    /**
     * 给任意 View 加「节流」点击
     * 用法：<View android:id="@+id/btnOk" .. app:throttleClicks="@{() -> vm.submitRecord()}" />
     */
    @JvmStatic
    @BindingAdapter(value = ["throttleClicks"], requireAll = false)
    fun bindThrottleClicks(view: View, action: Runnable?) {
        // A null action still installs the throttled listener, and clicks then do nothing.
        view.throttleClick { action?.run() }
    }

    /* ==========  通用可见/隐藏  ========== */

    /**
     * 合并场景：visibleOrInvisible / visibleOrGone
     * 用法：
     * ```xml
     * <ImageView
     *     app:visibleOrInvisible="@{vm.successImgVisible}"
     *     app:visibleOrGone="@{vm.successImgVisible}" />
     * ```
     */
    @JvmStatic
    @BindingAdapter(value = ["visibleOrInvisible", "visibleOrGone"], requireAll = false)
    fun bindVisibility(
        view: View,
        visibleOrInvisible: Boolean?,
        visibleOrGone: Boolean?
    ) {
        visibleOrInvisible?.let { view.visibility = if (it) View.VISIBLE else View.INVISIBLE }
        // When both attributes are bound, this runs second, so visibleOrGone decides; e.g.
        // visibleOrInvisible=true with visibleOrGone=false ends as GONE.
        visibleOrGone?.let { view.visibility = if (!it) View.GONE else View.VISIBLE }
    }

}
