package cn.obbenix.labour.items

import android.view.View
import android.widget.TextView
import cn.obbenix.labour.R
import cn.obbenix.labour.pojo.LabourDetailBean
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.zenletor.core.ext.throttleClicks

/** One labour offer in the list; its button applies for it until the user has. */
class LabourItem(val bean: LabourDetailBean, private val onApply: (View) -> Unit) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.labour_item_offer

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        root.findViewById<TextView>(R.id.titleTv)!!.text = bean.title
        root.findViewById<TextView>(R.id.priceTv)!!.text = "${bean.quotePrice.orEmpty()}${bean.quoteUnit.orEmpty()}"
        root.findViewById<TextView>(R.id.addressTv)!!.text = bean.projectAddress?.address
        root.findViewById<TextView>(R.id.applyTv)!!.apply {
            text = if (bean.applied) "已报名" else "报名"
            isEnabled = !bean.applied
            throttleClicks(block = onApply)
        }
    }
}
