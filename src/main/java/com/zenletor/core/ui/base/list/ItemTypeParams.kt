/*
 * Holds either one layout id or, through the vararg constructor, an array of integer pairs.
 */
package com.zenletor.core.ui.base.list

import kotlin.Pair

class ItemTypeParams(val layoutId: Int?) {

    constructor(vararg  layoutParams: Pair<Int, Int>) : this(null) {
        this.layoutParams = layoutParams
    }

    var layoutParams: Array<out Pair<Int, Int>> = emptyArray()
}
