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
    fun toLocalData() = LocalPricingMannerBean(LocalWorkType(professionId, professionName, jobSkills = jobSkills), number, unit?.let { PricingUnit(it, it) }, method?.toIntOrNull())
}

/** A work type with its pricing, as the pricing picker answers it: [method] 0 by time, 1 by piece, 2 not limited. */
data class LocalPricingMannerBean(val workType: LocalWorkType? = null, val number: String? = null, val unit: PricingUnit? = null, val method: Int? = null) {
    fun toServiceData() = ExpectJobs(workType?.professionId, workType?.professionName, workType?.jobSkills, method?.toString(), number, unit?.name)

    /** The pricing as shown: its mode and the price per unit. */
    fun describe(): String = listOfNotNull(method?.let { listOf("计时", "计件", "不限").getOrNull(it) }, number?.takeIf { it.isNotEmpty() }?.let { "${it}元/${unit?.name.orEmpty()}" }).joinToString(" ")
}

/** The unit a price is in. */
data class PricingUnit(val code: String? = null, val name: String? = null)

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
    data class LocalProfession(
        @com.squareup.moshi.Json(name = "professionId") val id: Long = 0L,
        @com.squareup.moshi.Json(name = "professionName") val name: String = "",
        @com.squareup.moshi.Json(name = "skillTags") val skillLabel: List<SkillTag>? = null,
    )
}

fun SkillTag.convertToProfessionSkill(): JobSkillBean = JobSkillBean(skillTagName, skillTags?.map { it.convertToProfessionSkill() })

fun JobSkillBean.convertToLocalProfessionSkill(): SkillTag = SkillTag(name, children?.map { it.convertToLocalProfessionSkill() })

/** An option of a dictionary, by its text and code. */
data class DictionaryBeans(val title: String? = null, val code: String? = null, var isSelect: Boolean = false)
