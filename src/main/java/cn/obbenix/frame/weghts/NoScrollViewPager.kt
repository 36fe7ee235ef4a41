/*
 * A ViewPager whose swipe paging stays off unless scrollEnabled is set; page changes made from
 * code are not gated here.
 */
package cn.obbenix.frame.weghts

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {

    /**
     * It starts false, so a newly created pager ignores swipes until this is set to true.
     */
    var scrollEnabled = false

    constructor (context: Context) : super(context)
    constructor (context: Context, attrs: AttributeSet) : super(context, attrs)

    //禁止滑动时不拦截事件，事件交给子view处理
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (scrollEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so it is handed back to the parent views.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (scrollEnabled) super.onTouchEvent(event) else false
    }

}
