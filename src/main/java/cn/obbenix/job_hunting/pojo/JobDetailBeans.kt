package cn.obbenix.job_hunting.pojo

/** A job as its details page shows it: the page's sections ([items]) and the state of its buttons. */
data class JobDetailBean(
    val exceedAgeRequire: Boolean? = null,
    val isCollect: Boolean? = null,
    val personId: Long? = null,
    val recruitId: Long? = null,
    val buttonState: JobDetailsButtonState? = null,
    val shareTitle: String? = null,
    val items: List<JobDetailItem<Any>>? = null,
)

/** A section of the details: [itemType] 1 the job, 2 its publishing, 3 basic info, 4 address and project, 5 the publisher's other jobs. */
data class JobDetailItem<T>(val itemType: Int, val data: T? = null)

/** The job's title and pay with its publisher ([data]). */
data class JobInfo<T>(val title: String? = null, val salary: String? = null, val data: T? = null)

data class JobInformation(val publishTime: String? = null, val status: String? = null)

data class JobDetailBasicInfo(
    val professions: List<String>? = null,
    val workHourStartTime: String? = null,
    val workHourEndTime: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
)

data class JobAddressAndProjectInfo(val address: String? = null, val projectName: String? = null, val units: List<JobUnits>? = null)

data class JobUnits(val name: String? = null)

/** Which buttons the page shows to this viewer; [jobInvite] the job's one-key invitation state. */
data class JobDetailsButtonState(
    val showCloseButton: Boolean = false,
    val showContactBossButton: Boolean = false,
    val showUpdateButton: Boolean = false,
    val showCollectButton: Boolean = false,
    val showShareButton: Boolean = false,
    val showAuthLayout: Boolean = false,
    val showInvitationButton: Boolean = false,
    val jobInvite: String? = null,
) {
    /** Whether the bottom bar has any button to show. */
    fun showView() = showCloseButton || showContactBossButton || showUpdateButton || showCollectButton || showShareButton || showInvitationButton
}
