/*
 * Shows a list of TreeNode labels as small text chips in a wrapping flexbox. Each constructor runs
 * init, which gives the layout a match-parent width through a LinearLayout params object, a
 * divider drawable between chips, and start-aligned wrapping. bindTags removes every chip and
 * rebuilds them from the list, and its type decides both deduplication and which name getter
 * supplies the text.
 */
package cn.obbenix.app.login.weights

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.obbenix.app.login.R
import cn.obbenix.app.login.pojo.TreeNode
import com.zenletor.core.BaseApp

import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent

import util.DensityUtils

class TagViewLayout : FlexboxLayout {

    private val tagTxtColor by lazy {
        Color.parseColor("#B81C1C1E")
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setDividerDrawable(context?.resources?.getDrawable(R.drawable.tag_divider))

        setShowDivider(SHOW_DIVIDER_MIDDLE)

        alignItems = AlignItems.FLEX_START

        justifyContent = JustifyContent.FLEX_START

        alignContent = AlignContent.FLEX_START

        flexWrap = FlexWrap.WRAP
    }

    fun bindTags(type: Int, tags: List<TreeNode>?) {
        removeAllViews()

        // Type 1 keeps only the first node for each getName value, so names A, B, A give two
        // chips, A and B; any other type keeps duplicates.
        val clearTags = if (type == 1) {
            // 按名称去重
            val hashSet = HashSet<String>()
            // A null list yields null here and no chips are added, leaving the layout empty after
            // removeAllViews.
            tags?.filter {
                if (hashSet.add(it.getName())) {
                    true
                } else {
                    false
                }
            }
        } else {
            tags
        }

        clearTags?.forEach { tag ->
            val textView = TextView(context)
            textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.setPadding(DensityUtils.toPx(4, BaseApp.instance).toInt(), DensityUtils.toPx(1, BaseApp.instance).toInt(), DensityUtils.toPx(4, BaseApp.instance).toInt(), DensityUtils.toPx(1, BaseApp.instance).toInt())
            textView.setBackgroundResource(R.drawable.login_tag_bg)
            textView.textSize = 12f
            textView.setTextColor(tagTxtColor)
            // Only type 0 reads getTreeNodeName; type 1 and every other value show getName.
            if (type == 0) {
                textView.text = tag.getTreeNodeName()
            } else {
                textView.text = tag.getName()
            }
            addView(textView)
        }

    }

}
