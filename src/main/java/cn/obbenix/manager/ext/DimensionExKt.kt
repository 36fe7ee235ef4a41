/*
 * dp converts through the dip helper as Int; dpf multiplies by screen density as Float.
 */
package cn.obbenix.manager.ext

import cn.obbenix.manager.App
import com.zenletor.core.ext.dip

val Int.dp: Int
    get() = App.instance.dip(this)

val Int.dpf: Float
    get() = this * App.instance.resources.displayMetrics.density
