package cn.obbenix.job_hunting.weight

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.load

/** The editor's business card on the worker list: face, name, score and hunting status, and five counters. */
class MineBusinessCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val mineBusinessCardLayout: View get() = this
    private val face = ImageView(context)
    private val info = TextView(context)
    val oneTab = TextView(context)
    val twoTab = TextView(context)
    val threeTab = TextView(context)
    val fourTab = TextView(context)
    val fiveTab = TextView(context)
    private val tabs = listOf(oneTab, twoTab, threeTab, fourTab, fiveTab)
    private val labels = listOf("我的招工", "关注", "联系", "收藏", "浏览")

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            addView(face, LayoutParams(dip(40), dip(40)))
            addView(info)
        })
        addView(LinearLayout(context).apply { tabs.forEach { addView(it.apply { gravity = Gravity.CENTER }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) } })
        setNumber(0, 0, 0, 0, 0)
    }

    fun setData(name: String?, score: Any?, faceUrl: String?, huntStatus: String?) {
        face.load(context, faceUrl, isCircle = true)
        info.text = listOfNotNull(name, score?.let { "${it}分" }, huntStatus).joinToString(" · ")
    }

    fun setNumber(vararg counts: Int) {
        tabs.forEachIndexed { i, tab -> tab.text = "${counts[i]}\n${labels[i]}" }
    }
}
