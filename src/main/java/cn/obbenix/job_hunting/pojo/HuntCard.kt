package cn.obbenix.job_hunting.pojo

/** A worker's card as its page shows it (the user's own when [selfHuntCard]); [starId] when the user collected it. Its editors load it too. */
data class WorkerCardDetail(
    val selfHuntCard: Boolean? = null,
    val realNameCertificationInfo: RealNameCertificationInfo? = null,
    val orgWorkerCount: String? = null,
    val orgType: String? = null,
    val remark: String? = null,
    val workAge: String? = null,
    val introduction: String? = null,
    val height: String? = null,
    val weight: String? = null,
    val videoInfo: VideoInfo? = null,
    val expectAddresses: List<ExpectAddresses>? = null,
    val expectJobs: List<ExpectJobs>? = null,
    val huntStatus: String? = null,
    val expectDescription: String? = null,
    val projectExperiences: List<ProjectExperiences>? = null,
    val certifications: List<Certifications>? = null,
    val starId: Long? = null,
)

/** The card's interview video; [videoStatus] "NOT_UPLOAD" for one picked on the phone and not saved yet. */
data class VideoInfo(
    val videoUrl: String? = null,
    val videoTime: Int? = null,
    val videoStatus: String? = null,
    val videoDiagramUrl: String? = null,
    val originVideoUrl: String? = null,
)

/** The worker's own details, as the card shows them and hands them to their editor. */
data class WorkerBasicInfo(
    val realNameCertificationInfo: RealNameCertificationInfo? = null,
    val orgWorkerCount: String? = null,
    val orgType: String? = null,
    val remark: String? = null,
    val workAge: String? = null,
    val introduction: String? = null,
    val selfHuntCard: Boolean? = null,
    val height: String? = null,
    val weight: String? = null,
) {
    val workHeight get() = height

    val workWeight get() = weight
}

/** What the card page shows around the sections: title, buttons, whether the user collected it. */
data class WorkerCardDetailWrapper(
    val isSelf: Boolean,
    val title: String,
    var isStar: Boolean,
    val showContactPersonButton: Boolean,
    val showEditMyCardButton: Boolean,
    val showCollectionImage: Boolean,
    val jobShardImage: Boolean,
    val isShowBottom: Boolean,
    val userName: String,
    val personId: Long,
) {
    val showJobSendButton get() = showContactPersonButton

    fun showBottomLayout() = isShowBottom && (showContactPersonButton || showEditMyCardButton)
}

/** A card section the owner has not filled in yet. */
data class WorkerDetailWrapper(val type: WorkerType)

enum class WorkerType(val title: String) {
    INTERVIEW_VIDEO("面试视频"), FIND_JOD_INFO("找活信息"), WORK_EXPERIENCE("项目经历"), CERTIFICATE_FOR_SPECIAL_OPERATORS("特种作业证书")
}

enum class WorkerOtherListType(val title: String) {
    WORK_EXPERIENCE_ITEM("项目经历"), WORKER_CERTIFICATE("特种作业证书")
}
