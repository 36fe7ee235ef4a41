package contract

import cn.obbenix.frame.pojo.Member
import cn.obbenix.frame.pojo.UserPageData

/** A member's page: the member and its cards in order (0 personnel, 1 basic info, 2 job, 3 projects). */
data class MemberState(
    val member: Member? = null,
    val pageData: MutableList<UserPageData>? = null
)

sealed class MemberSideEffect {
    class ShowLoading : MemberSideEffect()
    class HideLoading : MemberSideEffect()
    class Toast(val msg: String) : MemberSideEffect()

    /** The member was deleted. */
    class Completed : MemberSideEffect()
    class Close : MemberSideEffect()
}
