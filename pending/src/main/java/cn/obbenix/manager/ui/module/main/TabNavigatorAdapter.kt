/*
 * Builds the bottom tab strip for a MagicIndicator CommonNavigator, with one title per entry in
 * tabs. Each title is a BottomTabView wrapped in a BadgePagerTitleView, with a BadgeView attached
 * that starts at a count of 0. Tapping a tab looks up the activity's ViewPager2 and jumps straight
 * to that index. No indicator is supplied, so only the title views show which tab is selected.
 */
package cn.obbenix.manager.ui.module.main

import android.content.Context

import androidx.viewpager2.widget.ViewPager2

import cn.obbenix.manager.R
import cn.obbenix.manager.ui.widget.tab.BottomTabView

import com.zenletor.core.ext.click
import com.zenletor.core.widget.BadgeView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class TabNavigatorAdapter(private val activity: MainActivity, private val tabs: List<BottomTabView.Tab>) :
    CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val badgePagerTitleView = BadgePagerTitleView(context)
        val mainTab = BottomTabView(context)
        mainTab.setTab(tabs[index])
        mainTab.click {
            // The pager is looked up at click time, so R.id.viewPager must exist in the activity's
            // layout by then. Passing false switches pages without the smooth-scroll animation.
            activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(index, false)
        }
        badgePagerTitleView.innerPagerTitleView = mainTab

        val badge = BadgeView(context)
            .setTargetView(mainTab)
            .setBadgeViewGravity(8388613)
            .setBadgeMargin(0, 4, 26, 0)
        badge.setBadgeCount(0)
        return badgePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        // Returning null means the navigator gets no indicator view.
        return null
    }
}
