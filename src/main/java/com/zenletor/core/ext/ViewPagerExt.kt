/*
 * Chains adapter setup onto ViewPager and ViewPager2. One builds plain views on demand, while the
 * others page through a fixed list of title-to-fragment pairs and can tie those titles to a
 * TabLayout. asCard adds padding, a page margin and a card transformer so that neighbouring pages
 * show at the edges.
 */
package com.zenletor.core.ext

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * [ViewPager]扩展
 */

fun ViewPager.bind(count: Int, bindView: (parent: ViewGroup, position: Int) -> View): ViewPager {
    // Each page is the view bindView returns. It is added to the container here, and that same
    // view is the key object, so isViewFromObject compares by equality and destroyItem removes it.
    adapter = object : PagerAdapter() {
        override fun isViewFromObject(view: View, any: Any): Boolean = view == any

        override fun getCount(): Int = count

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return bindView(container, position).apply { container.addView(this) }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    return this
}

/**
 * 配置ViewPager和Tab
 */
fun ViewPager.bind(
    fm: FragmentManager,
    vararg fragments: Pair<String, Fragment>,
    tabLayout: TabLayout? = null
) = apply {
    // With this behaviour only the visible fragment reaches resumed, and the others stay started.
    // getItem hands back the instances from the given pairs, so they are reused, and positions
    // must stay within the vararg.
    adapter = object : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return fragments[position].second
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): String {
            return fragments[position].first
        }
    }

    // 加入Tab
    tabLayout?.also { it.setupWithViewPager(this) }
}

fun ViewPager.asCard(pageMargin: Int = 30, padding: Int = 45): ViewPager {
    setPageTransformer(false, CardPagerTransformer())
    dip(pageMargin).also {
        this.pageMargin = it
    }
    // Turning clipToPadding off lets the padded strip show the previous and next pages beside the
    // current one.
    clipToPadding = false
    dip(padding).also {
        setPadding(it, it, it, it)
    }

    return this
}


fun ViewPager2.bind(
    act: FragmentActivity,
    vararg frags: Pair<String, Fragment>,
    tabLayout: TabLayout? = null
) = apply {
    adapter = object : FragmentStateAdapter(act) {

        override fun getItemCount() = frags.size

        override fun createFragment(position: Int) = frags[position].second
    }
    // The mediator takes each tab label from the pair's first value. attach must come after the
    // adapter is set, because it builds the tabs from that adapter.
    if (tabLayout != null)
        TabLayoutMediator(tabLayout, this) { tab: TabLayout.Tab, pos: Int ->
            tab.text = frags[pos].first
        }.attach()
}

fun ViewPager2.bind(
    fm: Fragment,
    vararg frags: Pair<String, Fragment>,
    tabLayout: TabLayout? = null
) = apply {
    adapter = object : FragmentStateAdapter(fm) {

        override fun getItemCount() = frags.size

        override fun createFragment(position: Int) = frags[position].second
    }
    if (tabLayout != null)
        TabLayoutMediator(tabLayout, this) { tab: TabLayout.Tab, pos: Int ->
            tab.text = frags[pos].first
        }.attach()
}

fun ViewPager2.asCard(pageMargin: Int = 30, padding: Int = 45): ViewPager2 {
    val compositePageTransformer = CompositePageTransformer()
    compositePageTransformer.addTransformer(CardPagerTransformer2())
    compositePageTransformer.addTransformer(MarginPageTransformer(dip(pageMargin)))
    setPageTransformer(compositePageTransformer)

    clipToPadding = false

    dip(padding).also {
        setPadding(it, it, it, it)
    }

    return this
}
