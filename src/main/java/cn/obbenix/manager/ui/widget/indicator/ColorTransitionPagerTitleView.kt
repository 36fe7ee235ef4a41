package cn.obbenix.manager.ui.widget.indicator

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A tab title in [IndicatorHelper]'s row: [selectedColor] and [selectedTextSize] (sp) while its page is selected, else the normal ones. */
class ColorTransitionPagerTitleView(context: Context, horizontalPadding: Int) : AppCompatTextView(context), IPagerTitleView {
    var normalColor = 0
    var selectedColor = 0
    var normalTextSize = 14
    var selectedTextSize = 14

    init {
        gravity = Gravity.CENTER
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedTextSize.toFloat())
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalTextSize.toFloat())
    }
}
