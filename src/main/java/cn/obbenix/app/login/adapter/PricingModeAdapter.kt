package cn.obbenix.app.login.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.app.login.pojo.SkillTag

/** The picked skills of the work type being priced, one tag each ("group：skill、skill"). */
class PricingModeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<String>()

    fun setItems(tags: List<SkillTag>?) {
        items.clear()
        tags?.forEach { tag ->
            val picked = tag.children().filter { it.state() != 0 }.mapNotNull { it.skillTagName }
            items.add(if (picked.isEmpty()) tag.skillTagName.orEmpty() else "${tag.skillTagName}：${picked.joinToString("、")}")
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
        setPadding(16, 8, 16, 8)
    }) {}

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position]
    }
}
