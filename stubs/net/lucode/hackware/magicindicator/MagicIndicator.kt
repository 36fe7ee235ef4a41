/*
 * Stand-in for MagicIndicator's view (net.lucode.hackware.magicindicator), which no registry that
 * this build reaches serves. The contact layout only holds it; it lays out like the FrameLayout the
 * library's indicator is.
 */
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
