package cn.obbenix.job_hunting.items

import cn.obbenix.job_hunting.dialog.JobStateDialog
import cn.obbenix.job_hunting.pojo.Certifications
import cn.obbenix.job_hunting.pojo.ExpectJobs
import cn.obbenix.job_hunting.pojo.WorkerCardDetail
import cn.obbenix.job_hunting.pojo.ProjectExperiences
import cn.obbenix.job_hunting.pojo.VideoInfo
import cn.obbenix.job_hunting.pojo.WorkerBasicInfo
import cn.obbenix.job_hunting.pojo.WorkerDetailWrapper
import cn.obbenix.job_hunting.pojo.WorkerOtherListType
import cn.obbenix.job_hunting.pojo.WorkerType
import cn.obbenix.job_hunting.viewmodel.WorkerCardViewModelV3
import cn.obbenix.services.ServiceLocator
import com.xwray.groupie.GroupieViewHolder
import eventbus.AppEventBus
import json.GsonHolder

/** A notice over the card. */
class TipItem(val tip: String) : CardItem() {
    override fun title() = tip

    override fun subTitle() = null
}

/** The worker's name, years of work, height, weight and introduction. */
class BasicInfoItem(val isSelf: Boolean, val workerBasicInfo: WorkerBasicInfo) : CardItem() {
    override fun title() = workerBasicInfo.realNameCertificationInfo?.name

    override fun subTitle() = with(workerBasicInfo) {
        listOfNotNull(workAge?.let { "${it}年工龄" }, height?.let { "${it}cm" }, weight?.let { "${it}kg" }, introduction).joinToString(" · ")
    }
}

/** A section the owner has not filled in; the video one picks a video. */
class EmptyStateItem(val wrapper: WorkerDetailWrapper) : CardItem() {
    override fun title() = wrapper.type.title

    override fun subTitle() = "去添加"

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)
        viewHolder.itemView.setOnClickListener {
            if (wrapper.type == WorkerType.INTERVIEW_VIDEO) AppEventBus.get<Boolean>("showSelectVideoDialog").post(true)
        }
    }
}

/** The interview video; the owner opens it in the video editor. */
class VideoItem(val isSelf: Boolean, val videoInfo: VideoInfo?) : CardItem() {
    override fun title() = "面试视频"

    override fun subTitle() = "${videoInfo?.videoTime ?: 0}秒"

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)
        if (isSelf) viewHolder.itemView.setOnClickListener {
            ServiceLocator.getInstance().navigate("/job/AddPreviewVideoActivity", it.context) { postcard ->
                postcard.withString("videoInfo", GsonHolder.getInstance().adapter(List::class.java).toJson(listOf(videoInfo)))
            }
        }
    }
}

/** A work type the worker looks for. */
class ExpectJobItem(val job: ExpectJobs) : CardItem() {
    override fun title() = job.professionName

    override fun subTitle() = null
}

/** What the worker looks for: hunting status, places, work types; the owner switches the status here. */
class SearchInfoItem(
    val isSelf: Boolean,
    val workerCardDetail: WorkerCardDetail?,
    val jobList: MutableList<CardItem>,
    val viewModel: WorkerCardViewModelV3,
    val expectJobJsonString: String?,
) : CardItem() {
    override fun title() = "找活信息"

    override fun subTitle() = listOfNotNull(
        JobStateDialog.nameOf(workerCardDetail?.huntStatus), workerCardDetail?.expectAddresses?.joinToString("、") { it.city.orEmpty() },
        jobList.joinToString("/") { it.title() ?: "" }, workerCardDetail?.expectDescription
    ).filter { it.isNotEmpty() }.joinToString(" · ")

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)
        if (isSelf) viewHolder.itemView.setOnClickListener {
            AppEventBus.get<String>("showJobStateDialog").post(workerCardDetail?.huntStatus.orEmpty())
        }
    }
}

/** The project experiences or certificates, one line each. */
class OtherListItem(val type: WorkerOtherListType, val isSelf: Boolean, val items: MutableList<CardItem>) : CardItem() {
    override fun title() = type.title

    override fun subTitle() = items.joinToString("\n") { it.title() ?: "" }
}

class WorkExperienceItem(val isSelf: Boolean, val experience: ProjectExperiences) : CardItem() {
    override fun title() = experience.projectName

    override fun subTitle() = experience.projectCategoryName
}

class CertificateItem(val isSelf: Boolean, val certificate: Certifications) : CardItem() {
    override fun title() = certificate.name

    override fun subTitle() = null
}
