package cn.obbenix.nim.ui.dialog

/** A group member picked in the members dialog. */
data class TeamMembers(val accountId: String)
