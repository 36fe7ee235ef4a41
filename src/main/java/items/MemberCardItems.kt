package items

import android.widget.TextView
import cn.obbenix.frame.pojo.InformationCard
import cn.obbenix.frame.pojo.ParameterBean
import cn.obbenix.frame.pojo.PersonnelInfo
import cn.obbenix.frame.pojo.ProjectCard
import cn.obbenix.frame.viewmodule.MemberViewModel
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import utils.maskPhone

private fun List<ParameterBean>?.lines() = orEmpty().joinToString("") { "\n${it.key}：${it.value.orEmpty()}" }

/** A member's name and phone, hidden until a tap shows it (a tap again hides it). */
class PersonnelInfoItem(private val info: PersonnelInfo, private val viewModel: MemberViewModel) : Item<GroupieViewHolder>() {
    override fun getLayout() = android.R.layout.simple_list_item_2

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val phone = info.phone.orEmpty()
        viewHolder.root.findViewById<TextView>(android.R.id.text1)!!.text = info.name
        viewHolder.root.findViewById<TextView>(android.R.id.text2)!!.text = if (info.displayStatus == 1) phone else phone.maskPhone(3, 4)
        viewHolder.root.setOnClickListener { viewModel.updateDisplayStatus(info.displayStatus ?: 0) }
    }
}

/** A card of a title and its "key：value" lines. */
class InformationCardItem(private val card: InformationCard) : Item<GroupieViewHolder>() {
    override fun getLayout() = android.R.layout.simple_list_item_1

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        (viewHolder.root as TextView).text = card.title + card.parameters.lines()
    }
}

/** The projects a member took part in, each under its name. */
class ProjectCardItem(private val card: ProjectCard) : Item<GroupieViewHolder>() {
    override fun getLayout() = android.R.layout.simple_list_item_1

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        (viewHolder.root as TextView).text = card.title + card.item.joinToString("") { "\n${it.subTitle.orEmpty()}" + it.parameters.lines() }
    }
}
