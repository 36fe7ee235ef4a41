package cn.obbenix.nim.ui.setting

import android.view.View
import android.widget.TextView
import cn.obbenix.resources.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A row of the chat settings: its name, its value, and what a tap on it does. */
class SettingRowItem(val title: String, val value: String, val onClick: ((View) -> Unit)? = null) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.nim_item_setting_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.title)!!.text = title
        viewHolder.itemView.findViewById<TextView>(R.id.content)!!.text = value
        viewHolder.itemView.setOnClickListener(onClick)
    }
}
