package contract

import cn.obbenix.frame.pojo.MemberItem

/** Picking a department's supervisors: its members, those picked, and the members a search found. */
data class SupervisorState(
    val members: List<MemberItem> = emptyList(),
    val selectedMembers: List<MemberItem> = emptyList(),
    val searchMembers: List<MemberItem> = emptyList(),
    val searching: Boolean = false,
)

sealed class SupervisorEffect {
    class ShowLoading : SupervisorEffect()
    class HideLoading : SupervisorEffect()
    class Toast(val message: String) : SupervisorEffect()
}
