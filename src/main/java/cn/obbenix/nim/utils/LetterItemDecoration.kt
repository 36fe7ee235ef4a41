/*
 * Draws a letter header above each item in a RecyclerView that starts a new group in the letters
 * list. getItemOffsets pushes such an item down by headerHeight, and onDraw paints a filled band
 * with the letter into that gap. Both passes call startsGroup, so letters must line up
 * index-for-index with adapter positions. One Paint is shared, and its color is switched between
 * background and text on each draw.
 */
package cn.obbenix.nim.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.base.BaseApp
import cn.obbenix.nim.ui.dialog.LetterItem
import ext.dp2px

internal class LetterItemDecoration(
    val context: Context,
    val letters: List<LetterItem>
) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textColor = 0xffa9aeb8.toInt()
    private val backgroundColor = 0xfff2f3f5.toInt()
    private val textX = dp2px(20, BaseApp.instance).toInt()
    private val padding = dp2px(8, BaseApp.instance).toInt()
    private val headerHeight: Float

    init {
        // Using scaledDensity makes the header text follow the user's font scale; without
        // resources it falls back to 1, giving 13 px.
        val scaledDensity = BaseApp.instance.resources?.displayMetrics?.scaledDensity ?: 1f
        paint.textSize = 13 * scaledDensity

        paint.fontMetrics.run {
            // The header is the text's full line box plus padding above and below, e.g. padding 16
            // px and a box from top -28 to bottom 6 give 32 + 34 = 66 px.
            headerHeight = padding * 2 + (bottom - top)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val params = view.layoutParams as RecyclerView.LayoutParams
        val position = params.viewLayoutPosition

        // Positions past the end of letters get no offset, so a longer adapter does not index out
        // of range.
        if (position < 0 || position >= letters.size) {
            return
        }

        if (startsGroup(position)) {
            // Only the top inset is reserved, and onDraw paints the header into this gap just
            // above the child's top.
            outRect.set(0, headerHeight.toInt(), 0, 0)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val position = params.viewLayoutPosition

            if (position < 0 || position >= letters.size) {
                continue
            }

            if (startsGroup(position)) {
                drawLetterHeader(canvas, left, right, child, position)
            }
        }
    }

    /** A non-empty letter that differs from the one before starts a group and gets a header. */
    private fun startsGroup(position: Int): Boolean {
        val word = letters[position].letter()
        // For letters A, A, B, headers go above positions 0 and 2.
        return word.isNotEmpty() && (position == 0 || word != letters[position - 1].letter())
    }


    private fun drawLetterHeader(canvas: Canvas, left: Int, right: Int, child: View, position: Int) {
        // draw background
        paint.color = backgroundColor
        canvas.drawRect(
            left.toFloat(),
            child.top - headerHeight,
            right.toFloat(),
            child.top.toFloat(),
            paint
        )

        // draw text
        paint.color = textColor
        val letter = letters[position].letter()
        paint.fontMetrics.run {
            // Center the text
            val baseY = child.top - headerHeight / 2f - (bottom + top) / 2
            canvas.drawText(letter, textX.toFloat(), baseY, paint)
        }
    }
}
