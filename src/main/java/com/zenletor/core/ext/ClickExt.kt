package com.zenletor.core.ext

import android.view.View

/**
 * Gives each view among [views] the throttled click [block]; what is not a view (the binding that
 * holds them) is passed over.
 */
fun clicks(vararg views: Any?, block: (View) -> Unit) = views.forEach { (it as? View)?.throttleClicks(block = block) }
