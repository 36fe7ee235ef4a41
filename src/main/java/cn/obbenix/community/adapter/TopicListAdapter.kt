/*
 * Binds topic chips whose background and text colour follow isSelect. Tapping a chip flips that
 * flag and redraws the whole list. Nothing clears the other chips, so more than one topic can stay
 * selected.
 */
package cn.obbenix.community.adapter

import android.graphics.Color
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.community.R
import cn.obbenix.community.databinding.ItemTopicListBinding
import cn.obbenix.community.pojo.TopicBean
import com.zenletor.core.ext.throttleClicks

class TopicListAdapter : BaseListAdapter<TopicBean, BaseViewHolder>(R.layout.item_topic_list) {
    override fun convert(holder: BaseViewHolder, item: TopicBean?, position: Int) {
        holder.getBinding<ItemTopicListBinding>()?.apply {
            // A null item or null flag is drawn as unselected.
            if (item?.isSelect == true) {
                vTopic.setBackgroundResource(cn.obbenix.resources.R.drawable.bg_e8f4ff_r4)
                vTopic.setTextColor(Color.parseColor("#4688FA"))
            } else {
                vTopic.setBackgroundResource(cn.obbenix.resources.R.drawable.bg_f6f6f6_4)
                vTopic.setTextColor(Color.parseColor("#73000000"))
            }

            vTopic.text = "#${item?.topicName}"

            root.throttleClicks {
                // A null flag counts as false, so the first tap selects the chip; with a null item
                // the tap changes nothing.
                item?.isSelect.let { item?.isSelect = !(it ?: false) }
                // Redraws every row, not just the tapped one.
                notifyDataSetChanged()
            }
        }
    }


}
