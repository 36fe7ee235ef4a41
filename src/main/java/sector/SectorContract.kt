package sector

import cn.obbenix.frame.pojo.DepartmentDetail
import cn.obbenix.frame.pojo.MemberItem
import cn.obbenix.frame.pojo.RefreshDataType
import cn.obbenix.frame.pojo.Sector
import cn.obbenix.frame.pojo.TreeBean

/** A department's page: its detail as loaded, with the names of the departments above it. */
data class SectorState(
    val detail: DepartmentDetail? = null,
    val parentNameList: List<String>? = null,
    val nodeName: String? = null,
    val sector: Sector? = null,
    val managerList: ArrayList<MemberItem>? = null,
    val treeBean: TreeBean? = null,
    val breadCrumbsList: List<String>? = null,
    val breadCrumbFinish: Boolean = false,
    val members: List<MemberItem>? = null,
    val isLevelRefresh: Boolean = false,
) {
    /** The department's supervisors: the members picked for it, else its heads as loaded. */
    val supervisors: List<MemberItem>? get() = members ?: managerList
}

sealed class SectorSideEffect {
    class ShowLoading : SectorSideEffect()
    class HideLoading : SectorSideEffect()
    class Toast(val message: String) : SectorSideEffect()
    class ShowError(val message: String) : SectorSideEffect()

    /** The department was saved: screens showing the structure reload as [type] says. */
    class Saved(val type: RefreshDataType) : SectorSideEffect()

    /** A department was added: the structure reloads as [type] says. */
    class RefreshType(val type: RefreshDataType) : SectorSideEffect()

    /** The department's deletion ended: failed with the back-end's [reason] when not [success]. */
    class Complete(val success: Boolean = true, val reason: String? = null) : SectorSideEffect()
}
