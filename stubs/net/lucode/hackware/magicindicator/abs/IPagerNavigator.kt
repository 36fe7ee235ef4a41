/* Stand-in for MagicIndicator's navigator interface (see MagicIndicator.kt): the members its callers use. */
package net.lucode.hackware.magicindicator.abs

interface IPagerNavigator {
    fun onAttachToMagicIndicator()
    fun onDetachFromMagicIndicator() {}
    fun notifyDataSetChanged()
    fun onPageSelected(position: Int)
}
