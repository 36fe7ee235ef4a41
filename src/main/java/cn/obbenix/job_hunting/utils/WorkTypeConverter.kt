package cn.obbenix.job_hunting.utils

import cn.obbenix.job_hunting.pojo.JobSkillBean
import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import cn.obbenix.job_hunting.pojo.SkillTag
import cn.obbenix.job_hunting.pojo.WorkTypeWrapper

/** Between the work type picker's form of a work type and a recruitment's. */
object WorkTypeConverter {
    fun toWorkTypeWrapper(profession: RecruitJobProfession?): WorkTypeWrapper? = profession?.let {
        WorkTypeWrapper(it.professionId, it.professionName, it.jobSkills?.map(::toTag))
    }

    fun toRecruitJobProfession(wrapper: WorkTypeWrapper?): RecruitJobProfession? = wrapper?.let {
        RecruitJobProfession(it.professionId, it.professionName, it.skillTags?.map(::toSkill))
    }

    private fun toTag(skill: JobSkillBean): SkillTag = SkillTag(skill.name, skill.children?.map(::toTag))

    private fun toSkill(tag: SkillTag): JobSkillBean = JobSkillBean(tag.skillTagName, tag.skillTags?.map(::toSkill))
}
