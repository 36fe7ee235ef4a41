package cn.obbenix.community.items

import cn.obbenix.community.R
import cn.obbenix.community.databinding.ItemHotSportBinding
import cn.obbenix.community.pojo.HotSpotBean
import cn.obbenix.services.ServiceLocator
import com.zenletor.core.ext.throttleClicks
import item.GroupItem

/** A recommended topic: its name and how often it was viewed; a tap opens the topic's page. */
class HotSpotItem(val data: HotSpotBean) : GroupItem<ItemHotSportBinding>() {
    override fun bind(viewBinding: ItemHotSportBinding, position: Int) {
        viewBinding.tvTopicName.text = "#${data.topicName.orEmpty()}"
        viewBinding.tvBrowseCount.text = "${data.browseCount ?: 0}浏览"
        viewBinding.root.throttleClicks {
            ServiceLocator.getInstance().navigate("/community/topicCommunity", it.context) { n -> n.withString("topicName", data.topicName) }
        }
    }

    override fun getLayout(): Int = R.layout.item_hot_sport
}
