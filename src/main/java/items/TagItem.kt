package items

import android.widget.TextView
import cn.obbenix.labour.R
import cn.obbenix.labour.pojo.FindLabourTagData
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import reward.model.ShareType

/** A labour tag; the mini-program card's are smaller than the poster's. */
class TagItem(private val data: FindLabourTagData) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.labour_item_tag

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        (viewHolder.root as TextView).apply {
            text = data.tag
            textSize = if (data.shareType == ShareType.SHARE_APPLET) 10f else 12f
        }
    }
}
