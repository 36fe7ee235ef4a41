/*
 * A tab title view for a MagicIndicator navigator that shows an icon above a label. setTab stores
 * a Tab and shows its normal drawable. onSelected and onDeselected then swap both the text colour
 * and the icon. The icon comes from the stored Tab, so setTab must be called before selection
 * events arrive. onEnter and onLeave do nothing, so nothing changes partway through a swipe.
 */
package cn.obbenix.manager.ui.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import cn.obbenix.manager.R
import com.zenletor.core.ext.color
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class BottomTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IPagerTitleView {
    /**
     * This init block runs before the property initializers below it. tab's null initializer would
     * overwrite anything set here, so this block only fills the lateinit views.
     */
    init {
        initView(context)
    }

    private lateinit var ivImage: ImageView
    private lateinit var tvText: TextView
    private var tab: Tab? = null

    private fun initView(context: Context) {
        View.inflate(context, R.layout.view_bottom_tab, this).apply {
            // The !! throws if view_bottom_tab lacks either id.
            ivImage = findViewById<ImageView>(R.id.ivImage)!!
            tvText = findViewById<TextView>(R.id.tvText)!!
        }
    }

    fun setTab(tab: Tab) {
        this.tab = tab

        tvText.text = tab.label
        ivImage.setImageResource(tab.normalDrawable)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        tvText.setTextColor(this.color(R.color.text_22bb62))
        // If setTab was never called, this falls back to resource id 0.
        ivImage.setImageResource(tab?.selectedDrawable ?: 0)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        tvText.setTextColor(this.color(R.color.text_bcbcbc))
        ivImage.setImageResource(tab?.normalDrawable ?: 0)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    data class Tab(
        val label: String,
        @DrawableRes val normalDrawable: Int,
        @DrawableRes val selectedDrawable: Int,
    )
}
