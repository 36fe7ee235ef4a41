// Stand-in for Ant's FluidMarkdown (com.fluid.afm, not served): the loader that the app registers
// (MarkdownParserFactory.drawableLoader) for the images and covers in markdown, and its answer.
package com.fluid.afm.loader

import android.content.Context
import android.graphics.drawable.Drawable

interface DrawableLoader {
    fun loadSync(context: Context?, url: String?, width: Int, height: Int): Drawable?

    fun loadAsync(context: Context?, url: String?, width: Int, height: Int, callback: SmartAction<Drawable>?)
}

/** A load's answer. */
interface SmartAction<T> {
    fun onSuccess(result: T)

    fun onFailure()
}
