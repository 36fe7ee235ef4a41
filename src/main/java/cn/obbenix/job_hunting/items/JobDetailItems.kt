package cn.obbenix.job_hunting.items

import androidx.fragment.app.FragmentManager
import cn.obbenix.job_hunting.pojo.JobAddressAndProjectInfo
import cn.obbenix.job_hunting.pojo.JobDetailBasicInfo
import cn.obbenix.job_hunting.pojo.JobInfo
import cn.obbenix.job_hunting.pojo.JobInformation
import cn.obbenix.job_hunting.pojo.JobUnits
import cn.obbenix.job_hunting.pojo.Recruit
import cn.obbenix.job_hunting.pojo.RecruitPerson
import com.xwray.groupie.GroupieViewHolder

/** A job's title and pay, and who publishes it. */
open class JobInfoItem(val info: JobInfo<RecruitPerson>) : CardItem() {
    override fun title() = info.title

    override fun subTitle() = listOfNotNull(info.salary, info.data?.realName).joinToString(" · ")
}

/** A team's job ([position] in its list, -1 alone), seen by its leader when [isLeaderView]. */
class TeamJobInfoItem(val position: Int, info: JobInfo<RecruitPerson>, val isLeaderView: Boolean) : JobInfoItem(info) {
    override fun subTitle() = "班组 · " + super.subTitle()
}

/** When the job was published and its state. */
class JobDetailPostItem(val data: JobInformation) : CardItem() {
    override fun title() = "发布信息"

    override fun subTitle() = listOfNotNull(data.publishTime, data.status).joinToString(" · ")
}

/** The job's work types, hours and, with the viewer's place ([currLng], [currLat]), how far it is. */
class JobBasicInfoItem(
    val data: JobDetailBasicInfo,
    val workerPersonId: Long,
    val fragmentManager: FragmentManager,
    val currLng: Double?,
    val currLat: Double?
) : CardItem() {
    override fun title() = "基本信息"

    override fun subTitle(): String {
        val hours = if (data.workHourStartTime != null) "${data.workHourStartTime}-${data.workHourEndTime}" else null
        val distance = if (currLat != null && currLng != null && data.lat != null && data.lng != null) {
            FloatArray(1).also { android.location.Location.distanceBetween(currLat, currLng, data.lat, data.lng, it) }[0].let { "距你%.1fkm".format(it / 1000) }
        } else null
        return listOfNotNull(data.professions?.joinToString("/"), hours, distance).joinToString(" · ")
    }
}

/** The job's address and project; a click shows the project's units. */
class JobAddressItem(val data: JobAddressAndProjectInfo, val fragmentManager: FragmentManager, val onUnitsClick: (List<JobUnits>?) -> Unit) : CardItem() {
    override fun title() = data.address

    override fun subTitle() = data.projectName

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)
        viewHolder.itemView.setOnClickListener { onUnitsClick(data.units) }
    }
}

/** The publisher's other jobs. */
class RecruitListItem(val list: List<Recruit>) : CardItem() {
    override fun title() = "该老板的其他招工"

    override fun subTitle() = list.joinToString("\n") { listOfNotNull(it.title, it.address).joinToString(" · ") }
}
