package adapter

import com.xwray.groupie.Section

/** A row of the team details list. */
typealias MultiLineItem = cn.obbenix.job_hunting.items.CardItem

/** The team details list: its rows replaced as a whole on each load. */
class TeamDetailAdapter : Section() {
    fun updateItems(items: List<MultiLineItem>) = update(items)
}
