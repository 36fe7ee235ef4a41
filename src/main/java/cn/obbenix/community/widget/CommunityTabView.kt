/*
 * Provides a tab title for a MagicIndicator navigator, inflating a layout whose single TextView
 * receives its text through setText. Selecting the tab switches it to the text_25262B color with
 * fake bold, and deselecting it switches to text_8B8B8B without bold. The enter and leave progress
 * callbacks are empty, so the style changes only at selection and does not blend while the pager
 * scrolls.
 */
package cn.obbenix.community.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.obbenix.community.R
import kotlin.jvm.JvmOverloads
import androidx.core.content.ContextCompat
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommunityTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IPagerTitleView {

    private lateinit var tvText: TextView

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = View.inflate(context, R.layout.view_community_tab, this)
        // The !! makes construction fail at once if the layout has no tv_title.
        tvText = view.findViewById<TextView>(R.id.tv_title)!!
    }

    fun setText(text: String) {
        tvText.text = text
    }

    override fun onSelected(index: Int, totalCount: Int) {
        tvText.setTextColor(ContextCompat.getColor(context, cn.obbenix.resources.R.color.text_25262B))
        tvText.paint.isFakeBoldText = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        tvText.setTextColor(ContextCompat.getColor(context, cn.obbenix.resources.R.color.text_8B8B8B))
        tvText.paint.isFakeBoldText = false
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }
}
