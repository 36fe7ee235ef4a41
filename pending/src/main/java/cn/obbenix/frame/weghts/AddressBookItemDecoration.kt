/*
 * Draws section headers above address-book workspace rows in a RecyclerView backed by a
 * GroupieAdapter. getItemOffsets reserves a gap above each AddressBookWorkspaceItem that is one
 * text line tall plus dpToPx(16). onDraw writes the workspace-type label into that gap for every
 * laid-out workspace row. onDrawOver pins a filled strip with the label at the top while the first
 * visible row is itself a workspace item. Both paints are created on first use and shared by all
 * three callbacks, so header height and text position stay consistent.
 */
package cn.obbenix.frame.weghts

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.base.BaseApp
import cn.obbenix.frame.pojo.WorkspaceType
import com.xwray.groupie.GroupieAdapter
import items.AddressBookWorkspaceItem
import utils.dpToPx

class AddressBookItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Built on first access, then reused for every header this instance measures or draws.
     */
    private val textPaint by lazy {
        createTextPaint()
    }

    private val backgroundPaint by lazy {
        createBackgroundPaint()
    }

    companion object {
        private fun createTextPaint(): Paint {
            return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#86909C")
                // The size is 15 scaled pixels, so the label follows the system font scale; with
                // scaledDensity 3 it is 45px, and without resources it falls back to 15px.
                textSize =
                    15f * (BaseApp.instance().resources?.displayMetrics?.scaledDensity
                        ?: 1f)
            }
        }

        private fun createBackgroundPaint(): Paint {
            return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = Color.parseColor("#F4F4F4")
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // The adapter must be a GroupieAdapter; any other adapter throws ClassCastException here
        // and in both draw methods.
        val adapter = (parent.adapter as GroupieAdapter)
        val item = adapter.getItem(position)
        if (item is AddressBookWorkspaceItem) {
            // The gap is the full line height plus dpToPx(16), truncated to Int; for example,
            // bottom−top of 40.5px plus 32px gives a 72px top inset. Other rows keep the offsets
            // set by super.
            outRect.top = (textPaint.fontMetrics.let {
                it.bottom - it.top + dpToPx(16, BaseApp.instance()).toInt()
            }).toInt()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        if (childCount == 0) return
        // Only attached children are visited, so labels are painted only for workspace rows
        // currently laid out, into the gap that getItemOffsets reserved.
        for (i in 0 until childCount) {
            val childView = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(childView)
            // Children that are being removed or are not yet bound have no adapter position and
            // are skipped.
            if (position == RecyclerView.NO_POSITION) continue
            val adapter = (parent.adapter as GroupieAdapter)
            val item = adapter.getItem(position)
            if (item is AddressBookWorkspaceItem) {
                val content = if (item.workspace.workspaceType == WorkspaceType.GENERAL_ENT) {
                    "单位通讯录"
                } else {
                    "项目通讯录"
                }
                val fontMetrics = textPaint.fontMetrics
                // 文字基线相对文字中心的偏移
                val flag = Math.abs(fontMetrics.ascent + fontMetrics.descent) / 2
                // The baseline sits dpToPx(8) plus the baseline-to-center offset above the child's
                // top edge, inside the reserved gap; x is 16dp, for example 48px at density 3.
                c.drawText(
                    content,
                    16f * (BaseApp.instance().resources?.displayMetrics?.density ?: 1f),
                    childView.top - dpToPx(8, BaseApp.instance()).toInt() - flag,
                    textPaint
                )
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // This requires a LinearLayoutManager; the pinned header appears only while the first
        // visible adapter position is a workspace item.
        val layoutManager = (parent.layoutManager as LinearLayoutManager)
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return
        with(parent.adapter as GroupieAdapter) {
            val item = getItem(position)
            if (item is AddressBookWorkspaceItem) {
                val fontMetrics = textPaint.fontMetrics
                // It is drawn after the children, so this full-width strip, as tall as the
                // reserved gap, covers whatever has scrolled under the top edge.
                c.drawRect(
                    Rect(
                        0,
                        0,
                        parent.width,
                        (fontMetrics.bottom - fontMetrics.top + dpToPx(16, BaseApp.instance()).toInt()).toInt()
                    ),
                    backgroundPaint
                )

                val content = if (item.workspace.workspaceType == WorkspaceType.GENERAL_ENT) {
                    "单位通讯录"
                } else {
                    "项目通讯录"
                }
                // The baseline is the strip height minus the same 8dp and center offset used in
                // onDraw, so the pinned label lands where onDraw would place it for a row whose
                // top is at the strip's bottom.
                c.drawText(
                    content,
                    16f * (BaseApp.instance().resources?.displayMetrics?.density ?: 1f),
                    fontMetrics.bottom - fontMetrics.top + dpToPx(16, BaseApp.instance()).toInt() - Math.abs(
                        fontMetrics.ascent + fontMetrics.descent
                    ) / 2 - dpToPx(8, BaseApp.instance()).toInt(),
                    textPaint
                )
            }
        }
    }
}
