package com.zenletor.core.widget.status

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Default status pages: a spinner while loading, a tap-to-retry text on failure, a text when empty.
 */
class GloadingAdapter : Gloading.Adapter {
    override fun getView(holder: Gloading.Holder, convertView: View?, status: Int): View {
        if (convertView != null) return convertView
        val context = holder.wrapper.context
        val child: View = if (status == Gloading.STATUS_LOADING) {
            ProgressBar(context)
        } else {
            TextView(context).apply {
                setTextColor(Color.GRAY)
                text = if (status == Gloading.STATUS_LOAD_FAILED) "加载失败，点击重试" else "暂无数据"
                if (status == Gloading.STATUS_LOAD_FAILED) setOnClickListener { holder.retryTask?.invoke() }
            }
        }
        return FrameLayout(context).apply {
            setBackgroundColor(Color.WHITE)
            // Taps do not reach the content under the page.
            isClickable = true
            addView(child, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        }
    }
}
