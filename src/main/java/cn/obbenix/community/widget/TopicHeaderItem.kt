package cn.obbenix.community.widget

import android.widget.TextView
import cn.obbenix.community.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A topic page's head: the topic's name, and how many posts and views it has. */
class TopicHeaderItem(private val title: String, private val info: String?) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.item_topic_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.findViewById<TextView>(R.id.tvTopicTitle)?.text = title
        viewHolder.root.findViewById<TextView>(R.id.tvTopicInfo)?.text = info.orEmpty()
    }
}
