package cn.obbenix.job_hunting.pojo

/** A card's certificate: its name, the name it was saved under (when edited) and its pictures. */
data class Certifications(val name: String? = null, val originalName: String? = null, val pics: List<String>? = null)

/** A card's job-hunting wishes: where, which work types, whether alone or as a team of how many, the hunting status and a note. */
data class SearchInformation(
    val expectAddresses: List<ExpectAddresses>? = null,
    val expectJobs: List<ExpectJobs>? = null,
    val orgType: String? = null,
    val orgWorkerCount: String? = null,
    val huntStatus: String? = null,
    val expectDescription: String? = null,
) {
    /** Whether the worker has filled in none of what they look for. */
    fun isDataEmpty() = expectAddresses.isNullOrEmpty() && expectJobs.isNullOrEmpty() && orgType.isNullOrEmpty() && orgWorkerCount.isNullOrEmpty() &&
        huntStatus.isNullOrEmpty() && expectDescription.isNullOrEmpty()
}

/** A work place wished for: city and province, by code and name. */
data class ExpectAddresses(val cityCode: String? = null, val city: String? = null, val provinceCode: String? = null, val province: String? = null)

/** The region picker's answer: "province-city" names and codes. */
data class Address(val name: List<String> = emptyList(), val code: List<String> = emptyList())

/** A wished-for work type as the back-end keeps it, with its pricing. */
data class ExpectJobs(
    val professionId: Long? = null,
    val professionName: String? = null,
    val jobSkills: List<JobSkillBean>? = null,
    val method: String? = null,
    val number: String? = null,
    val unit: String? = null,
) {
    fun toLocalData() = LocalPricingMannerBean(LocalWorkType(professionId, professionName, jobSkills = jobSkills), number, unit, method)
}

/** A work type with its pricing, as the pricing picker answers it. */
data class LocalPricingMannerBean(val workType: LocalWorkType? = null, val number: String? = null, val unit: String? = null, val method: String? = null) {
    fun toServiceData() = ExpectJobs(workType?.professionId, workType?.professionName, workType?.jobSkills, method, number, unit)
}

/** The picked work type: its skill tags, and the skills they make. */
data class LocalWorkType(val professionId: Long? = null, val professionName: String? = null, val skillTags: List<SkillTag>? = null, var jobSkills: List<JobSkillBean>? = null) {
    fun toSkills(): List<JobSkillBean>? = WorkTypeWrapper(professionId, professionName, skillTags).let { cn.obbenix.job_hunting.utils.WorkTypeConverter.toRecruitJobProfession(it)?.jobSkills }

    fun setSkills(skills: List<JobSkillBean>) {
        this.jobSkills = skills
    }
}

/** A work type sent as wished for after the role choice. */
data class PerfectFindJobs(val professionId: String, val jobSkills: List<JobSkillBean>)

enum class EditWorkerType(val title: String, val unit: String) {
    WORKING_AGE("工龄", "年"), WORKING_HEIGHT("身高", "cm"), WORKING_WEIGHT("体重", "kg"), WORKING_INTRO("自我介绍", "")
}

/** One of the worker's details being edited. */
data class EditWorkerInfoWrapper(val type: EditWorkerType? = null, var description: String? = null)

/** A project the worker worked on. */
data class ProjectExperiences(
    val id: String? = null,
    val projectName: String? = null,
    val projectScaleCode: String? = null,
    val projectScaleName: String? = null,
    val workStartDate: Long? = null,
    val workEndDate: Long? = null,
    val professions: List<Professions>? = null,
    val projectCategoryCode: String? = null,
    val projectCategoryName: String? = null,
    val address: Address? = null,
) {
    data class Professions(val isSelect: Boolean? = null, val name: String? = null, val professionId: Long? = null, val skills: List<JobSkillBean>? = null)

    data class Address(val province: String? = null, val city: String? = null, val provinceCode: String? = null, val cityCode: String? = null)

    /** A work type as the work type picker answers it. */
    data class LocalProfession(val id: Long = 0L, val name: String = "", val skillLabel: List<JobSkillBean>? = null)
}

fun JobSkillBean.convertToProfessionSkill() = copy()

fun JobSkillBean.convertToLocalProfessionSkill() = copy()

/** An option of a dictionary, by its text and code. */
data class DictionaryBeans(val title: String? = null, val code: String? = null, var isSelect: Boolean = false)
