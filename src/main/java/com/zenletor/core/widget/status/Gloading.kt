package com.zenletor.core.widget.status

import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Status pages (loading, failed, empty) laid over a wrapped view. The views come from an [Adapter].
 */
class Gloading private constructor(private val adapter: Adapter) {

    interface Adapter {
        /**
         * The view for status; convertView is the one this holder got for it before, if any.
         */
        fun getView(holder: Holder, convertView: View?, status: Int): View
    }

    companion object {
        const val STATUS_LOADING = 1
        const val STATUS_LOAD_SUCCESS = 2
        const val STATUS_LOAD_FAILED = 3
        const val STATUS_EMPTY_DATA = 4

        private var debug = false
        private var default: Gloading? = null

        fun debug(debug: Boolean) {
            this.debug = debug
        }

        fun initDefault(adapter: Adapter) {
            default = Gloading(adapter)
        }

        /**
         * Falls back to [GloadingAdapter] when initDefault was never called.
         */
        fun getDefault(): Gloading = default ?: Gloading(GloadingAdapter()).also { default = it }

        fun from(adapter: Adapter) = Gloading(adapter)
    }

    /**
     * Puts view in a frame that takes its place (index and layout params) in its parent; the
     * status pages are shown in that frame over it.
     */
    fun wrap(view: View?): Holder {
        val content = view ?: throw NullPointerException("wrapped view is null")
        val wrapper = FrameLayout(content.context)
        (content.parent as? ViewGroup)?.let { parent ->
            val index = parent.indexOfChild(content)
            val params = content.layoutParams
            parent.removeViewAt(index)
            parent.addView(wrapper, index, params)
        }
        wrapper.addView(content, FrameLayout.LayoutParams(-1, -1))
        return Holder(adapter, wrapper)
    }

    class Holder internal constructor(private val adapter: Adapter, val wrapper: ViewGroup) {
        private val statusViews = SparseArray<View>()
        var retryTask: (() -> Unit)? = null
            private set

        fun withRetry(task: () -> Unit): Holder {
            retryTask = task
            return this
        }

        fun showLoading() = showLoadingStatus(STATUS_LOADING)

        fun showLoadSuccess() = showLoadingStatus(STATUS_LOAD_SUCCESS)

        fun showLoadFailed() = showLoadingStatus(STATUS_LOAD_FAILED)

        fun showEmpty() = showLoadingStatus(STATUS_EMPTY_DATA)

        /**
         * Success hides every status page; any other status shows its page on top and hides the
         * rest.
         */
        fun showLoadingStatus(status: Int) {
            if (debug) Log.d("Gloading", "status: $status")
            if (status != STATUS_LOAD_SUCCESS) {
                val view = adapter.getView(this, statusViews[status], status)
                if (view.parent !== wrapper) {
                    (view.parent as? ViewGroup)?.removeView(view)
                    wrapper.addView(view, FrameLayout.LayoutParams(-1, -1))
                }
                statusViews.put(status, view)
                view.visibility = View.VISIBLE
                view.bringToFront()
            }
            for (i in 0 until statusViews.size()) {
                if (statusViews.keyAt(i) != status) statusViews.valueAt(i).visibility = View.GONE
            }
        }
    }
}
