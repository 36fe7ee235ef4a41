package cn.obbenix.job_hunting.items

import android.view.View
import cn.obbenix.job_hunting.pojo.TeamExperienceData
import cn.obbenix.job_hunting.pojo.TeamIntroData
import cn.obbenix.job_hunting.pojo.TeamMember
import cn.obbenix.job_hunting.pojo.TeamPersonData
import cn.obbenix.job_hunting.pojo.TeamProject
import cn.obbenix.job_hunting.viewmodel.TeamDetailsViewModelV3
import cn.obbenix.services.ServiceLocator
import com.xwray.groupie.GroupieViewHolder

/** The team's card: its name, leader and tags. */
class TeamPersonItem(val data: TeamPersonData) : CardItem() {
    override fun title() = data.person?.teamName

    override fun subTitle() = listOfNotNull(data.person?.name, data.tags?.joinToString(" ")).joinToString(" · ")
}

/** A member of the team. */
class PersonItem(val person: TeamMember) : CardItem() {
    override fun title() = person.name

    override fun subTitle() = person.profession
}

/** A project the team worked on, row by row. */
class ProjectItem(val project: TeamProject, val expanded: Boolean, val rows: List<TeamExperienceData>, val isTeamDetail: Boolean) : CardItem() {
    override fun title() = project.projectName

    override fun subTitle() = rows.joinToString("\n") { "${it.label} ${it.value}" }
}

/** A section of the details; with [more], a tap opens the team's whole experience. */
class IntroItem(val data: TeamIntroData, val more: Boolean = false, val viewModel: TeamDetailsViewModelV3) : CardItem() {
    override fun title() = data.title + data.count

    override fun subTitle() = (listOf(data.intro) + data.items.map { "${it.title()} ${it.subTitle()}" }).filter { it.isNotBlank() }.joinToString("\n")

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)
        viewHolder.itemView.setOnClickListener(if (!more) null else View.OnClickListener { v ->
            ServiceLocator.getInstance().navigate("/job_hunting/TeamExperienceActivity", v.context) { it.withLong("teamId", viewModel.teamId) }
        })
    }
}
