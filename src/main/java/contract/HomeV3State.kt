package contract

import cn.obbenix.home.pojo.AppItem
import cn.obbenix.home.pojo.ApplicationItem
import cn.obbenix.home.pojo.DataWrapper
import cn.obbenix.home.pojo.ExceptionGroup
import cn.obbenix.home.pojo.FilterTypeBean
import cn.obbenix.home.pojo.PendingData
import cn.obbenix.home.pojo.PendingDataV2
import cn.obbenix.home.pojo.ToolsBean

/**
 * State of the manager home page. [type] tells which part the latest change is for: 1 the tools,
 * 2 the pending list ([second], paged by [secondPageNum] and [secondPageEnd]).
 */
data class HomeV3State(
    val type: Int = 0,
    val isSuccess: Boolean = false,
    val tools: List<ToolsBean>? = null,
    val second: List<PendingData>? = null,
    val secondPageNum: Int = 1,
    val secondPageEnd: Boolean = false,
    val pendingCount: Int? = null,
    val applicationList: List<ApplicationItem>? = null,
    var lastCount: Int? = null,
    val num: Int = 0,
    val pendingWrapper: Int = 0,
    val workbenchWrapper: DataWrapper<PendingDataV2>? = null,
    val searchHot: List<String>? = null,
    val loading: Boolean = false,
)

sealed class HomeSideEffect {
    object ShowLoading : HomeSideEffect()
    object HideLoading : HomeSideEffect()
    data class ShowToast(val message: String?) : HomeSideEffect()
    data class RemovePending(val count: Int) : HomeSideEffect()
    data class PendingCount(val count: Int, val refresh: Boolean = false) : HomeSideEffect()
    data class FilterTypes(val types: List<FilterTypeBean>?) : HomeSideEffect()
    data class ExceptionHint(val list: List<ExceptionGroup>?) : HomeSideEffect()
    data class JobSeekerCount(val count: java.math.BigDecimal?) : HomeSideEffect()
    data class OpenPending(val data: PendingData?) : HomeSideEffect()
    data class CurrentPendingData(val data: PendingDataV2) : HomeSideEffect()
    data class OtherPendingData(val data: PendingDataV2) : HomeSideEffect()
}

/** State of the workbench: its apps, and the message that a failed load leaves. */
data class WorkbenchState(val apps: List<AppItem>?, val error: String?)
