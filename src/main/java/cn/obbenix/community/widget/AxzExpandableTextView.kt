/*
 * Shows styled, link-clickable text that collapses to three lines and has a toggle labelled 全文 or
 * 收起. setContent shows the text with no line limit and, outside detail mode, registers a one-shot
 * pre-draw listener. onPreDraw then reads the laid-out line count, and only when it exceeds three
 * does it show the toggle and apply the limit that matches expandState. Clicking the toggle flips
 * expandState, and that state survives later setContent calls and reattachment.
 */
package cn.obbenix.community.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import cn.obbenix.community.R
import cn.obbenix.community.ext.TouchListeners
import kotlin.jvm.JvmOverloads
import com.zenletor.core.ext.click

class AxzExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ViewTreeObserver.OnPreDrawListener {

    var tvContent: TextView? = null
    private var tvExpand: TextView? = null
    private var content: SpannableStringBuilder? = null
    /**
     * This holds the isDetail flag from the last setContent call, so reattachment can replay the
     * same mode.
     */
    private var isExpanded: Boolean = false
    private val maxLines: Int = 3

    /** 0-展开 1-收起 */
    private var expandState = 1

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = View.inflate(context, R.layout.view_expandable_text_view, this)
        tvContent = view.findViewById(R.id.tvContent2)
        tvExpand = view.findViewById(R.id.tvExpand)

        tvExpand?.click {
            if (expandState == 0) {
                expandState = 1
                tvExpand?.text = "全文"
                tvContent?.maxLines = maxLines
            } else {
                expandState = 0
                tvExpand?.text = "收起"
                tvContent?.maxLines = Int.MAX_VALUE
            }
        }
    }

    /**
     * 设置文本为TextView中的指定部分添加点击事件。
     */
    fun setContent(content: SpannableStringBuilder, isDetail: Boolean) {
        isExpanded = isDetail
        // In detail mode the toggle stays hidden and no line measuring happens.
        if (isDetail) {
            tvExpand?.visibility = View.GONE
        }
        this.content = content
        tvContent?.text = content
        tvContent?.run {
            movementMethod = LinkMovementMethod.getInstance()
            isClickable = true
            isFocusable = true
        }
        if (!isDetail) {
            // The limit is lifted before measuring so that lineCount reflects the whole text, not
            // the previous clamp.
            tvContent?.maxLines = Int.MAX_VALUE
            tvContent?.viewTreeObserver?.addOnPreDrawListener(this)
        }

        tvContent?.setOnTouchListener(TouchListeners.create())
    }

    override fun onAttachedToWindow() {
        // 重新附加到窗口时恢复内容
        super.onAttachedToWindow()
        // Reattaching replays setContent, which registers the pre-draw listener again and
        // re-measures the text.
        content?.let { setContent(it, isExpanded) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onPreDraw(): Boolean {
        // The listener removes itself so it runs once for each setContent call.
        tvContent?.viewTreeObserver?.removeOnPreDrawListener(this)
        // For example, text laid out in five lines shows the toggle, while text in two lines hides
        // it.
        if ((tvContent?.lineCount ?: 0) > maxLines) {
            tvExpand?.visibility = View.VISIBLE
            if (expandState == 0) {
                tvExpand?.text = "收起"
                tvContent?.maxLines = Int.MAX_VALUE
            } else {
                tvExpand?.text = "全文"
                tvContent?.maxLines = maxLines
            }
        } else {
            tvExpand?.visibility = View.GONE
        }
        // Returning true lets the current frame draw.
        return true
    }
}
