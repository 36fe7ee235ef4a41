package cn.obbenix.job_hunting.adapter

import android.widget.TextView
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.pojo.JobSkillBean
import cn.obbenix.job_hunting.pojo.RecommendWorkType

/** The labels of a skill. */
class SkillLabelAdapter : BaseListAdapter<JobSkillBean, BaseViewHolder>(R.layout.item_platform_publish_recommend_skill) {
    override fun convert(holder: BaseViewHolder, item: JobSkillBean?, position: Int) {
        holder.findView<TextView>(R.id.tvName)?.text = item?.name
    }
}

/** The skills of a picked work type. */
typealias WorkTypeAdapter = SkillLabelAdapter

/** Recommended work types, by name. */
class RecommendWorkTypeAdapter(layout: Int = R.layout.item_platform_publish_recommend_skill) : BaseListAdapter<RecommendWorkType, BaseViewHolder>(layout) {
    override fun convert(holder: BaseViewHolder, item: RecommendWorkType?, position: Int) {
        holder.findView<TextView>(R.id.tvName)?.text = item?.professionName
    }
}
