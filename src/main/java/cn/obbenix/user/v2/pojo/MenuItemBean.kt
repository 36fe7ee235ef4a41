package cn.obbenix.user.v2.pojo

/** A titled group of the mine page's entries. */
data class MenuItemBean(val title: String? = null, val data: List<Operate>? = null)

/** One entry: its label (which also picks where a tap goes) and icon. */
data class Operate(val name: String? = null, val iconRes: Int? = null)
