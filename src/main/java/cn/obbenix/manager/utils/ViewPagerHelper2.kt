/*
 * Connects a ViewPager2 to a MagicIndicator by forwarding the pager's scroll, selection and
 * scroll-state callbacks unchanged, so the indicator follows the pager.
 */
package cn.obbenix.manager.utils

import androidx.viewpager2.widget.ViewPager2

import net.lucode.hackware.magicindicator.MagicIndicator

object ViewPagerHelper2 {
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2): ViewPager2.OnPageChangeCallback {
        val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        }
        // The callback is registered at once; the returned instance is what the caller passes to
        // unregisterOnPageChangeCallback to detach the indicator.
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        return onPageChangeCallback
    }
}
