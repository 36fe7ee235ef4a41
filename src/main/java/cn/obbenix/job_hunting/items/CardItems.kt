package cn.obbenix.job_hunting.items

import android.widget.TextView
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.pojo.Recruit
import cn.obbenix.job_hunting.pojo.Team
import cn.obbenix.job_hunting.pojo.WorkerCard
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A line of a list: title and the line under it. */
abstract class CardItem : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.job_item_card

    abstract fun title(): CharSequence?

    abstract fun subTitle(): CharSequence?

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // A recycled row drops what the item it showed before opened.
        viewHolder.itemView.setOnClickListener(null)
        viewHolder.itemView.findViewById<TextView>(R.id.tvTitle)?.run { setOnClickListener(null); isClickable = false }
        viewHolder.itemView.findViewById<TextView>(R.id.tvTitle)?.text = title()
        viewHolder.itemView.findViewById<TextView>(R.id.tvSubTitle)?.text = subTitle()
    }
}

/** A worker's card: name (the searched part highlighted), work types, city and years of work. */
class WorkerCardItem(val card: WorkerCard) : CardItem() {
    override fun title() = card.realNameCertificationInfo?.let { it.showName ?: it.name }

    override fun subTitle() = listOfNotNull(card.professions?.joinToString("/"), card.cityName, card.workAge?.let { "${it}年" }).joinToString(" · ")
}

/** A published recruitment: title and address. */
class RecruitItem(val recruit: Recruit) : CardItem() {
    override fun title() = recruit.showTitle ?: recruit.title

    override fun subTitle() = recruit.address
}

/** The title over the recommended workers. */
class EmptyWorkerItem : CardItem() {
    override fun title() = "为你推荐以下工人"

    override fun subTitle() = "一键邀请，工人会主动联系你"
}

/** A team: its name, work types, city and headcount. */
class TeamItem(val team: Team) : CardItem() {
    override fun title() = team.teamName

    override fun subTitle() = listOfNotNull(team.professions?.joinToString("/"), team.cityName, team.memberCount?.let { "${it}人" }).joinToString(" · ")
}
