/* Stand-in for MagicIndicator's FragmentContainerHelper (see MagicIndicator.kt): tells its indicators which page a tab click selected. */
package net.lucode.hackware.magicindicator

class FragmentContainerHelper(private vararg val indicators: MagicIndicator?) {
    fun handlePageSelected(selectedIndex: Int) {
        indicators.forEach { it?.onPageSelected(selectedIndex) }
    }
}
