/*
 * Gives CommonTabLayout tabs widths proportional to their titles instead of equal shares.
 * fixTabWidthsWhenLaidOut waits until the layout has a width. It then has distributeTabWidths
 * measure each title through measureTabWidth and set fixed child widths. After the tab container's
 * next layout, it sets the library's first-draw flag by reflection and redraws.
 */
package cn.obbenix.frame.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.flyco.tablayout.CommonTabLayout

/**
 * 确保 TabLayout 完成首次布局后再按标签文字宽度分配内部标签宽度，避免 width=0 时无法计算宽度。
 */
fun CommonTabLayout.fixTabWidthsWhenLaidOut() {
    // A zero width means no layout has happened yet, so the call retries after the next layout,
    // and the one-shot listener removes itself first.
    if (width <= 0) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                fixTabWidthsWhenLaidOut()
            }
        })
        return
    }
    // Returns silently when the first child is not the LinearLayout holding the tabs.
    val tabsContainer = getChildAt(0) as? LinearLayout ?: return
    distributeTabWidths(tabsContainer)
    tabsContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            view.removeOnLayoutChangeListener(this)
            enableTabReflectionFlag(this@fixTabWidthsWhenLaidOut)
        }
    })
    // Forces the layout pass that fires the listener registered above.
    tabsContainer.requestLayout()
}

/**
 * 按各标签文字宽度的比例分配可用宽度，选中项在加粗模式下按加粗字重测量。
 */
fun CommonTabLayout.distributeTabWidths(tabsContainer: LinearLayout) {
    val tabCount = this.tabCount
    if (tabCount <= 0) return
    val availableWidth = width - paddingLeft - paddingRight
    if (availableWidth <= 0) return
    tabsContainer.layoutParams = tabsContainer.layoutParams.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
    }
    val selectedIndex = currentTab
    val shouldBoldSelected = textBold == 1
    val measuredWidths = IntArray(tabCount) { index ->
        measureTabWidth(index, shouldBoldSelected && index == selectedIndex)
    }
    // coerceAtLeast(1) prevents division by zero when every title measures 0. For example, 300 px
    // available and widths of 40, 60 and 100 give 60, 90 and 150 px; integer division can leave a
    // few pixels unassigned.
    val totalWidth = measuredWidths.sum().coerceAtLeast(1)
    measuredWidths.indices.forEach { index ->
        val targetWidth = availableWidth * measuredWidths[index] / totalWidth
        tabsContainer.getChildAt(index).layoutParams =
            (tabsContainer.getChildAt(index).layoutParams as LinearLayout.LayoutParams).apply {
                width = targetWidth
                // Weight is cleared so that weight distribution does not override the fixed width.
                weight = 0f
            }
    }
}

fun CommonTabLayout.measureTabWidth(index: Int, isBold: Boolean): Int {
    val textView = getTitleView(index)
    val paint = textView.paint
    // The title's own paint is borrowed, so its fake-bold setting is restored after measuring to
    // leave the drawn text unchanged.
    val originalFakeBold = paint.isFakeBoldText
    paint.isFakeBoldText = isBold
    val textWidth = paint.measureText(textView.text.toString())
    paint.isFakeBoldText = originalFakeBold
    // The title width plus tabPadding on both sides, truncated to whole pixels.
    return (textWidth + tabPadding * 2).toInt()
}

/**
 * 通过反射将 CommonTabLayout 的字段 mIsFirstDraw 置为 true（失败时忽略），然后重绘。
 */
fun enableTabReflectionFlag(tabLayout: CommonTabLayout) {
    // Any reflection failure is swallowed, and the redraw runs regardless.
    runCatching {
        val field = CommonTabLayout::class.java.getDeclaredField("mIsFirstDraw")
        field.isAccessible = true
        field.setBoolean(tabLayout, true)
    }
    tabLayout.invalidate()
}
