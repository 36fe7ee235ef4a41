package cn.obbenix.app.login.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.app.login.pojo.SkillTag
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexWrap

/**
 * The skill tags of a work type: one row a group with its tags to tap on or off (a group without
 * tags is tapped itself). [onCheckedChangeListener] runs after each tap.
 */
class ExpandAdapter : RecyclerView.Adapter<ExpandAdapter.Holder>() {

    val data = mutableListOf<SkillTag>()

    var onCheckedChangeListener: (() -> Unit)? = null

    fun set2(list: List<SkillTag>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    class Holder(val root: LinearLayout) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(0, 16, 0, 16)
    })

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = data[position]
        holder.root.removeAllViews()
        val tags = group.children()
        if (tags.isEmpty()) {
            holder.root.addView(tag(holder.root, group))
            return
        }
        holder.root.addView(TextView(holder.root.context).apply { text = group.skillTagName })
        holder.root.addView(FlexboxLayout(holder.root.context).apply {
            flexWrap = FlexWrap.WRAP
            tags.forEach { addView(tag(this, it)) }
        })
    }

    private fun tag(parent: ViewGroup, skill: SkillTag): TextView = TextView(parent.context).apply {
        text = skill.skillTagName
        setPadding(24, 12, 24, 12)
        paint(this, skill.selected)
        setOnClickListener {
            skill.selected = !skill.selected
            paint(this, skill.selected)
            onCheckedChangeListener?.invoke()
        }
    }

    private fun paint(view: TextView, picked: Boolean) {
        view.isSelected = picked
        view.setTextColor(if (picked) Color.parseColor("#08A86D") else Color.parseColor("#A6000000"))
    }
}
