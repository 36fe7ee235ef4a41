package cn.obbenix.home.adapter

import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.home.R
import cn.obbenix.home.databinding.ItemHomePendingBinding
import cn.obbenix.home.pojo.PendingData

/** The manager home page's pending list; a tap reports the row to [onOpen] and opens the item's route. */
class HomeV3Adapter(private val onOpen: (position: Int) -> Unit) :
    BaseListAdapter<PendingData, BaseViewHolder>(R.layout.item_home_pending) {

    override fun convert(holder: BaseViewHolder, item: PendingData?, position: Int) {
        holder.getBinding<ItemHomePendingBinding>()?.apply {
            tvTitle.text = item?.title
            tvContent.text = item?.content
        }
        holder.itemView.setOnClickListener {
            onOpen(holder.bindingAdapterPosition)
            item?.router?.routerUrl?.takeIf { it.isNotEmpty() }?.let { RouteDispatcher.getInstance().route(holder.itemView.context, it) }
        }
    }
}
