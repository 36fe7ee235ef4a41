package cn.obbenix.job_hunting.adapter

import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.pojo.Recruit
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Open positions: title and address. */
class LookingJobAdapter : BaseQuickAdapter<Recruit, BaseViewHolder>(R.layout.job_item_card) {
    override fun convert(holder: BaseViewHolder, item: Recruit) {
        holder.setText(R.id.tvTitle, item.title).setText(R.id.tvSubTitle, item.address)
    }
}
