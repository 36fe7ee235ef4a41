/* Stand-in for MagicIndicator's CommonNavigator (see MagicIndicator.kt): a row of the adapter's title views, one of them selected. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context) : FrameLayout(context), IPagerNavigator {
    var isSkimOver = false
    var isAdjustMode = false
    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            field = value
            value?.observer = { notifyDataSetChanged() }
        }
    private val titles = LinearLayout(context).also { addView(it) }
    private var selected = 0

    override fun onAttachToMagicIndicator() = notifyDataSetChanged()

    override fun notifyDataSetChanged() {
        titles.removeAllViews()
        val adapter = adapter ?: return
        repeat(adapter.getCount()) { titles.addView(adapter.getTitleView(context, it) as View) }
        onPageSelected(selected)
    }

    override fun onPageSelected(position: Int) {
        selected = position
        for (i in 0 until titles.childCount) {
            val title = titles.getChildAt(i) as IPagerTitleView
            if (i == position) title.onSelected(i, titles.childCount) else title.onDeselected(i, titles.childCount)
        }
    }
}
