package com.zenletor.core.ext

import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/**
 * Card look for a pager: a page shrinks to 90% of its height as it moves one page away from the
 * centre.
 */
private fun View.scaleAsCard(position: Float) {
    scaleY = 1 - 0.1f * min(abs(position), 1f)
}

class CardPagerTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) = page.scaleAsCard(position)
}

class CardPagerTransformer2 : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) = page.scaleAsCard(position)
}
