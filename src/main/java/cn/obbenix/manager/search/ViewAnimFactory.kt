/*
 * Resizes a held view by setting its layout params; setView must be called first, or the !!
 * setters throw.
 */
package cn.obbenix.manager.search

import android.util.Log
import android.view.View

class ViewAnimFactory {
    private var view: View? = null

    fun setView(view: View?) {
        this.view = view
    }

    fun setWidth(width: Int) {
        view!!.layoutParams.width = width
        view!!.requestLayout()
        Log.e(ViewAnimFactory::class.java.name, "setWidth: $width")
    }

    fun setHeight(height: Int) {
        view!!.layoutParams.height = height
    }

}
