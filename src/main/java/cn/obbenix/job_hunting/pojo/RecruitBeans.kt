package cn.obbenix.job_hunting.pojo

/** A work type of a recruitment. */
data class RecruitJobProfession(val professionId: Long? = null, val professionName: String? = null, val jobSkills: List<JobSkillBean>? = null, val drawingUnitTip: String? = null)

/** A recommended work type, as the work types list gives it. */
typealias RecommendWorkType = RecruitJobProfession

/** A skill of a work type and the labels under it. */
data class JobSkillBean(val name: String? = null, val children: List<JobSkillBean>? = null)

/** A work type as the work type picker sends and takes it (JSON), with its skill tags. */
data class WorkTypeWrapper(val professionId: Long? = null, val professionName: String? = null, val skillTags: List<SkillTag>? = null)

data class SkillTag(val skillTagName: String? = null, val skillTags: List<SkillTag>? = null)

/** A recruitment as it is published: where, its job, work hours (millis as text) and overtime pay. */
data class RecruitBean(
    val recruitmentId: Long? = null,
    val recruitAddress: RecruitAddressBean? = null,
    val recruitJobs: List<RecruitJobBean>? = null,
    val overtimePay: String? = null,
    val multiple: String? = null,
    val workHourStartTime: String? = null,
    val workHourEndTime: String? = null,
)

/** A published job: headcount, who is wanted and how it is priced. */
data class RecruitJobBean(
    val jobId: Long? = null,
    val theJobQuote: JobQuote? = null,
    val quoteType: String? = null,
    val sex: String? = null,
    val ageRequireMin: Int? = null,
    val ageRequireMax: Int? = null,
    val qualityRequire: String? = null,
    val totalWorkers: Int? = null,
    val jobQuoteRequires: List<JobRequireAndQuote>? = null,
    val recruitJobProfession: RecruitJobProfession? = null,
    val quoteWorkDuration: java.math.BigDecimal? = null,
    val contentRequireValue: java.math.BigDecimal? = null,
    val contentRequireUnitCode: String? = null,
)

/** A recruitment as the back-end keeps it (and as a template carries it). */
data class RecruitDetailBean(
    val recruitId: Long? = null,
    val recruitAddress: RecruitAddressBean? = null,
    val recruitJobs: List<RecruitDetailJobBean>? = null,
    val overtimePay: String? = null,
    val multiple: String? = null,
    val workHourStartTime: Long? = null,
    val workHourEndTime: Long? = null,
    val axzoProjectId: Long? = null,
    val recruitProject: RecruitProjectDetail? = null,
    val settlePeriodType: String? = null,
    val settlePeriodTypeTitle: String? = null,
    val settlePeriodPercent: Int? = null,
    val settleFinalPayDateType: String? = null,
    val workDurationType: String? = null,
    val workDurationTypeTitle: String? = null,
    val qualifyingType: String? = null,
    val qualifyingTypeTitle: String? = null,
    val quantities: String? = null,
    val onBoardTime: Long? = null,
    val recruitWelfare: List<RecruitWelfareBean>? = null,
)

/** A recruitment's project as kept: one of the user's (projectStatus EXIST) or typed in by hand. */
data class RecruitProjectDetail(
    val projectStatus: String? = null,
    val projectName: String? = null,
    val projectBuildTypeName: String? = null,
    val projectScaleName: String? = null,
    val projectUseCategoryName: String? = null,
    val projectStructureName: String? = null,
    val projectDescription: String? = null,
    val projectPictures: List<ProjectUrlBean>? = null,
) {
    fun cast2RecruitProjectBean() = RecruitProjectBean(projectName, projectBuildTypeName, projectScaleName, projectUseCategoryName, projectStructureName)
}

/** A project typed in by hand. */
data class RecruitProjectBean(
    val projectName: String? = null,
    val projectBuildTypeName: String? = null,
    val projectScaleName: String? = null,
    val projectUseCategoryName: String? = null,
    val projectStructureName: String? = null,
) : java.io.Serializable

data class ProjectUrlBean(val projectUrl: String? = null)

/** One of the user's projects. */
data class ProjectInfoBean(
    val projectId: Long? = null,
    val projectName: String? = null,
    val categoryName: String? = null,
    val buildSize: String? = null,
    val contractStartDate: Long? = null,
    val contractEndDate: Long? = null,
    var isSelected: Boolean = false,
) : cn.obbenix.ui.dialogs.SelectItem {
    override val item get() = projectName
}

/** An option of the details form (its list by key: settlementInterval, benefit, ...). */
data class OptionBean(val key: String? = null, val name: String? = null, val code: String? = null, var isSelected: Boolean = false) : cn.obbenix.ui.dialogs.SelectItem {
    override val item get() = name
}

/** A picture of the project (itemType 0), or the cell adding one (1). */
data class PicBean(val url: String? = null, val itemType: Int = 0)

data class RecruitWelfareBean(val name: String? = null, val code: String? = null, val isCustomer: Boolean = false)

/** A welfare of the grid: an option, one the user added (isCustomer), or the cell adding one (itemType 1). */
data class WelfareBean(val name: String? = null, var isSelected: Boolean = false, val isCustomer: Boolean = false, val itemType: Int = 0, val code: String? = null) {
    fun toRecruitWelfareBean() = RecruitWelfareBean(name, code, isCustomer)

    companion object {
        fun cast(option: OptionBean) = WelfareBean(option.name, code = option.code)

        fun cast(welfare: RecruitWelfareBean) = WelfareBean(welfare.name, isCustomer = welfare.isCustomer, code = welfare.code)
    }
}

/** The details of a recruitment, as saved. */
data class RecruitInfoBean(
    val recruitId: Long? = null,
    val axzoProjectId: Long? = null,
    val projectInfo: RecruitProjectBean? = null,
    val projectOverview: String? = null,
    val recruitProjectPictures: List<ProjectUrlBean>? = null,
    val projectSize: String? = null,
    val onBoardTime: String? = null,
    val qualifyingType: String? = null,
    val workDurationType: String? = null,
    val settlePeriodType: String? = null,
    val settlePeriodPercent: Int? = null,
    val settleFinalPayDateType: String? = null,
    val settleFinalPayDateName: String? = null,
    val recruitWelfare: List<RecruitWelfareBean>? = null,
    val attachmentRemark: String? = null,
)

data class RecruitDetailJobBean(
    val jobId: Long? = null,
    val jobStatus: String? = null,
    val totalWorkers: Int? = null,
    val recruitJobProfession: RecruitJobProfession? = null,
    val quoteType: String? = null,
    val jobQuoteVO: JobQuote? = null,
    val jobQuoteRequires: List<JobRequireAndQuote>? = null,
    val skill: RecruitJobProfession? = null,
    val sex: String? = null,
    val ageRequireMin: Int? = null,
    val ageRequireMax: Int? = null,
    val qualityRequire: String? = null,
    val qualityRequireText: String? = null,
    val quoteWorkDuration: Double? = null,
    val contentRequireValue: Double? = null,
    val contentRequireUnitCode: String? = null,
    val description: String? = null,
)

/** A price and its unit (元/天, 元/平方米 ...). */
data class JobQuote(var quoteValue: String? = null, val quoteUnit: String? = null)

/** What a skill of the job asks for (composed pricing) or what it pays (separated pricing). */
data class JobRequireAndQuote(val skillName: String? = null, var jobRequire: String? = null, var jobQuote: JobQuote? = null) {
    fun isEmpty(composed: Boolean) = if (composed) jobRequire.isNullOrBlank() else jobRequire.isNullOrBlank() && jobQuote?.quoteValue.isNullOrBlank()

    /** Trims what was typed; a quote without a price is not sent. */
    fun transformData() {
        jobRequire = jobRequire?.trim()?.ifEmpty { null }
        if (jobQuote?.quoteValue.isNullOrBlank()) jobQuote = null
    }
}

/** Where the work is: a picked place or the phone's location. */
data class RecruitAddressBean(
    var addressId: Long? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val city: String? = null,
    val cityCode: String? = null,
    val shortName: String? = null,
    val fullName: String? = null,
) {
    val isEmptyByName get() = shortName.isNullOrEmpty() && fullName.isNullOrEmpty()
    val isEmptyAddress get() = isEmptyByName || lat == null || lng == null
}

/** A unit of a work type (平方米 ...) that a quantity or a price is given in. */
data class UnitBean(val name: String? = null, val code: String? = null) : cn.obbenix.ui.dialogs.SelectItem {
    override val item get() = name
}

data class PublishRecruitResultBean(val recruitId: Long? = null, val jobIds: List<Long>? = null, val verifyStatus: Boolean? = null, val jobInvite: String? = null)

/** A choice of a form's option group, by its text and code. */
data class MultiItemBean(val item: String? = null, val itemCode: String? = null, var isSelected: Boolean = false)

/** A job template kept for a work type: a recruitment to start from. */
data class JobTemplateBean(val professionId: Long? = null, val detail: RecruitDetailBean? = null)

/** Workers the platform recommends for the published work types. */
data class PlatformRecommendBean(val data: List<WorkerCard>? = null)

/** The answer to a platform-assisted publish. */
data class PlatformUpsertBean(val recruitId: Long? = null, val jobIds: List<Long>? = null, val verifyStatus: Boolean? = null)

/** A work type's details: its pricing units. */
data class WorkTypeDetailBean(val professionId: Long? = null, val units: List<String>? = null)

/** The answer to a card save: an errorCode when a section was refused. */
data class SaveHuntCardCode(val errorCode: String? = null)

data class ProjectTypeBean(val code: String? = null, val name: String? = null, var isSelect: Boolean = false)

/** One of the user's recruitments, as My recruitments lists it. */
data class MyRecruitBean(val recruitId: Long? = null, val jobId: Long? = null, val title: String? = null, val status: String? = null)
