package cn.obbenix.job_hunting.adapter

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.databinding.ItemProfessionOrSalaryBrgBinding
import cn.obbenix.job_hunting.databinding.ItemSkillTypeBinding
import cn.obbenix.job_hunting.pojo.LocalPricingMannerBean
import com.zenletor.core.ext.click

/**
 * The wished-for work types with their skills and pricing; [onItem] gets a row's position, and
 * whether its delete was tapped.
 */
class JobTypeAndSkillsAdapter(private val onItem: (Int, Boolean) -> Unit) :
    BaseListAdapter<LocalPricingMannerBean, BaseViewHolder>(R.layout.item_profession_or_salary_brg) {

    fun setList(list: List<LocalPricingMannerBean>?) = replaceAll(list)

    override fun convert(holder: BaseViewHolder, item: LocalPricingMannerBean?, position: Int) {
        holder.getBinding<ItemProfessionOrSalaryBrgBinding>()?.run {
            tvProfessionName.text = listOfNotNull(item?.workType?.professionName, item?.describe()?.takeIf { it.isNotEmpty() }).joinToString(" ")
            llSkills.removeAllViews()
            item?.workType?.jobSkills?.forEach { skill ->
                DataBindingUtil.inflate<ItemSkillTypeBinding>(LayoutInflater.from(root.context), R.layout.item_skill_type, llSkills, true)
                    .tvSkillName.text = listOfNotNull(skill.name, skill.children?.mapNotNull { it.name }?.joinToString("、")).joinToString("：")
            }
            root.click { onItem(position, false) }
            ivDel.click { onItem(position, true) }
        }
    }
}
