/* Stand-in for MagicIndicator's title and indicator types (see MagicIndicator.kt); its adapter is CommonNavigatorAdapter.java. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

interface IPagerIndicator

interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)
    fun onDeselected(index: Int, totalCount: Int)
    fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
    fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
