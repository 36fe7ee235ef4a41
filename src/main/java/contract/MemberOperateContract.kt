package contract

import cn.obbenix.frame.pojo.MemberItem

/** A member being edited: the department picked ([nodeId], its path names), the post and the roles. */
data class MemberOperateState(
    val nodeId: Long? = null,
    val sectorNames: List<String>? = null,
    val post: MemberItem? = null,
    val roles: List<MemberItem> = emptyList()
)

sealed class MemberOperateEffect {
    data object ShowLoading : MemberOperateEffect()
    data object HideLoading : MemberOperateEffect()
    data class ShowToast(val message: String) : MemberOperateEffect()

    /** Posts or roles to choose from; [selected]: several may be chosen. */
    data class ShowPostsDialog(val items: List<MemberItem>, val selected: Boolean) : MemberOperateEffect()
    data object ModifySuccess : MemberOperateEffect()
}
