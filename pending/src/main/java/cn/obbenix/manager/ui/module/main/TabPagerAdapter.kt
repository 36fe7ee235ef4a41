/*
 * Serves one ViewPager2 page per entry in tabs. The list only sets the page count, and
 * MainActivity.createTabFragment builds each page's fragment from its position.
 */
package cn.obbenix.manager.ui.module.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.obbenix.manager.ui.widget.tab.BottomTabView

class TabPagerAdapter(private val activity: MainActivity, private val tabs: List<BottomTabView.Tab>, fm: FragmentActivity) :
    FragmentStateAdapter(fm) {

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        // Positions run from 0 to tabs.size - 1, so createTabFragment must handle every index in
        // that range.
        return activity.createTabFragment(position)
    }
}
