package cn.obbenix.job_hunting.pojo

/** A work type of a recruitment. */
data class RecruitJobProfession(val professionId: Long? = null, val professionName: String? = null, val jobSkills: List<JobSkillBean>? = null)

/** A recommended work type, as the work types list gives it. */
typealias RecommendWorkType = RecruitJobProfession

/** A skill of a work type and the labels under it. */
data class JobSkillBean(val name: String? = null, val children: List<JobSkillBean>? = null)

/** A work type as the work type picker sends and takes it (JSON), with its skill tags. */
data class WorkTypeWrapper(val professionId: Long? = null, val professionName: String? = null, val skillTags: List<SkillTag>? = null)

data class SkillTag(val skillTagName: String? = null, val skillTags: List<SkillTag>? = null)

/** A recruitment as it is published and loaded for editing. */
data class RecruitBean(
    val recruitmentId: Long? = null,
    val recruitJobs: List<RecruitJobProfession>? = null,
    val workHourStartTime: String? = null,
    val workHourEndTime: String? = null,
)

data class PublishRecruitResultBean(val recruitId: Long? = null, val jobIds: List<Long>? = null)

/** Workers the platform recommends for the published work types. */
data class PlatformRecommendBean(val data: List<WorkerCard>? = null)

/** The answer to a platform-assisted publish. */
data class PlatformUpsertBean(val recruitId: Long? = null, val jobIds: List<Long>? = null, val verifyStatus: Boolean? = null)

/** A work type's details: its pricing units. */
data class WorkTypeDetailBean(val professionId: Long? = null, val units: List<String>? = null)

/** The answer to a card save: an errorCode when a section was refused. */
data class SaveHuntCardCode(val errorCode: String? = null)

/** A card's certificates. */
data class Certifications(val certifications: List<String>? = null)

/** A card's job-hunting wishes. */
data class SearchInformation(val professions: List<String>? = null, val cityName: String? = null)

/** A card's project experience. */
data class ProjectExperiences(val projectName: String? = null, val projectType: String? = null)

data class ProjectTypeBean(val code: String? = null, val name: String? = null)

/** One of the user's recruitments, as My recruitments lists it. */
data class MyRecruitBean(val recruitId: Long? = null, val jobId: Long? = null, val title: String? = null, val status: String? = null)
