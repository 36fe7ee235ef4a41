package cn.obbenix.job_hunting.items

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.obbenix.job_hunting.R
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
import cn.obbenix.job_hunting.ui.PreviewEditInfoBySelfActivity
import cn.obbenix.job_hunting.ui.card.EditJobAddCerificatActivity
import cn.obbenix.job_hunting.ui.card.EditJobAddWorkerInfoActivity
import cn.obbenix.job_hunting.viewmodel.WorkerCardViewModelV3
import cn.obbenix.services.ServiceLocator
import com.xwray.groupie.GroupieViewHolder
import eventbus.AppEventBus
import json.GsonHolder

/** Opens the card's editor [page] with [extras], as the editor reads them. */
private fun View.openEditor(page: Class<*>, vararg extras: Pair<String, String?>) =
    context.startActivity(Intent(context, page).apply { extras.forEach { putExtra(it.first, it.second) } })

private const val EDIT_FIND_JOB = "/job_hunting/EditFindJobActivity"

/** A notice over the card. */
class TipItem(val tip: String) : CardItem() {
    override fun title() = tip

    override fun subTitle() = null
}

/** The worker's name, years of work, height, weight and introduction; the owner edits them. */
class BasicInfoItem(val isSelf: Boolean, val workerBasicInfo: WorkerBasicInfo) : CardItem() {
    override fun title() = workerBasicInfo.realNameCertificationInfo?.name

    override fun subTitle() = with(workerBasicInfo) {
        listOfNotNull(workAge?.let { "${it}年工龄" }, height?.let { "${it}cm" }, weight?.let { "${it}kg" }, introduction).joinToString(" · ")
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)
        if (isSelf) viewHolder.itemView.setOnClickListener {
            it.openEditor(PreviewEditInfoBySelfActivity::class.java, "workerInfo" to GsonHolder.getInstance().adapter(WorkerBasicInfo::class.java).toJson(workerBasicInfo))
        }
    }
}

/** A section the owner has not filled in: the video one picks a video, the others open their editor. */
class EmptyStateItem(val wrapper: WorkerDetailWrapper) : CardItem() {
    override fun title() = wrapper.type.title

    override fun subTitle() = "去添加"

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)
        viewHolder.itemView.setOnClickListener {
            when (wrapper.type) {
                WorkerType.INTERVIEW_VIDEO -> AppEventBus.get<Boolean>("showSelectVideoDialog").post(true)
                WorkerType.FIND_JOD_INFO -> ServiceLocator.getInstance().open(EDIT_FIND_JOB, it.context)
                WorkerType.WORK_EXPERIENCE -> it.openEditor(EditJobAddWorkerInfoActivity::class.java)
                WorkerType.CERTIFICATE_FOR_SPECIAL_OPERATORS -> it.openEditor(EditJobAddCerificatActivity::class.java)
            }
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

/** What the worker looks for: hunting status, places, work types; the owner switches the status here and edits the rest from the title. */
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
        if (isSelf) viewHolder.itemView.findViewById<TextView>(R.id.tvTitle)?.setOnClickListener { ServiceLocator.getInstance().open(EDIT_FIND_JOB, it.context) }
    }
}

/** The project experiences or certificates, one row each; the owner adds another from the title. */
class OtherListItem(val type: WorkerOtherListType, val isSelf: Boolean, val items: MutableList<CardItem>) : CardItem() {
    override fun getLayout() = R.layout.job_item_card_list

    override fun title() = type.title

    override fun subTitle() = null

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)
        if (isSelf) viewHolder.itemView.setOnClickListener {
            it.openEditor(if (type == WorkerOtherListType.WORK_EXPERIENCE_ITEM) EditJobAddWorkerInfoActivity::class.java else EditJobAddCerificatActivity::class.java)
        }
        val rows = viewHolder.itemView.findViewById<LinearLayout>(R.id.llItems)!!
        rows.removeAllViews()
        items.forEachIndexed { i, item ->
            rows.addView(LayoutInflater.from(rows.context).inflate(item.getLayout(), rows, false).also { item.bind(GroupieViewHolder(it), i) })
        }
    }
}

/** A project experience; the owner opens it in its editor. */
class WorkExperienceItem(val isSelf: Boolean, val experience: ProjectExperiences) : CardItem() {
    override fun title() = experience.projectName

    override fun subTitle() = experience.projectCategoryName

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)
        if (isSelf) viewHolder.itemView.setOnClickListener {
            it.openEditor(EditJobAddWorkerInfoActivity::class.java, "id" to experience.id, "json" to GsonHolder.getInstance().adapter(ProjectExperiences::class.java).toJson(experience))
        }
    }
}

/** A certificate; the owner opens it in its editor. */
class CertificateItem(val isSelf: Boolean, val certificate: Certifications) : CardItem() {
    override fun title() = certificate.name

    override fun subTitle() = null

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)
        if (isSelf) viewHolder.itemView.setOnClickListener {
            it.openEditor(EditJobAddCerificatActivity::class.java, "json" to GsonHolder.getInstance().adapter(Certifications::class.java).toJson(certificate))
        }
    }
}
