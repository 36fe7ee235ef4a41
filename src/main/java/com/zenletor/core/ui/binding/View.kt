/*
 * Data binding adapters for any view that pass clicks through throttleClicks to a Runnable and set
 * visibility from two nullable flags.
 */
package com.zenletor.core.ui.binding

import androidx.databinding.BindingAdapter
import com.zenletor.core.ext.throttleClicks
import kotlin.jvm.JvmStatic

object View {
    @JvmStatic
    @BindingAdapter("throttleClicks", requireAll = false)
    fun setThrottleClicks(view: android.view.View, throttleClicks: Runnable?) {
        // The listener is set even when the Runnable is null, and clicks then do nothing.
        view.throttleClicks {
            throttleClicks?.run()
        }
    }

    @BindingAdapter("visibleOrInvisible", "visibleOrGone", requireAll = false)
    @JvmStatic
    fun setViewVisible(
        view: android.view.View,
        visibleOrInvisible: Boolean?,
        visibleOrGone: Boolean?
    ) {
        visibleOrInvisible?.let {
            view.visibility = if (visibleOrInvisible) android.view.View.VISIBLE else android.view.View.INVISIBLE
        }
        // A null flag leaves visibility alone. When both flags are set this one runs last and
        // wins, so true and false give GONE.
        visibleOrGone?.let {
            view.visibility = if (visibleOrGone) android.view.View.VISIBLE else android.view.View.GONE
        }
    }
}
