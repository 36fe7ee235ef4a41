package cn.obbenix.home.pojo

/** 挂件: an image shown over the home page, opening [routingStr] when tapped. */
data class PendantBean(val switchFlag: Boolean = false, val pendantURL: String? = null, val routingStr: String? = null)

/** A tool on the manager home page. */
data class ToolsBean(val name: String? = null, val icon: String? = null, val routerUrl: String? = null)

/** A pending-type filter. */
data class FilterTypeBean(val name: String? = null, val ids: List<Int>? = null, var checked: Boolean = false)

/** A data card of the manager home page; [abnormalState] "abnormal" shows a non-zero count in red. */
data class ExceptionItem(
    val title: String? = null,
    val count: String? = null,
    val abnormalState: String? = null,
) {
    enum class State(val value: String) { NORMAL("normal"), ABNORMAL("abnormal") }
}

/** A group of data cards. */
data class ExceptionGroup(val itemList: List<ExceptionItem>? = null)

/** Where a pending item leads. */
data class PendingRouter(val routerType: Int? = null, val routerUrl: String? = null, val paramsMap: Map<String, String>? = null)

/** A pending item (待办) of the current workspace; [terminalId] is the team it belongs to. */
data class PendingData(
    val id: String? = null,
    val title: String? = null,
    val content: String? = null,
    val terminalId: Long = 0L,
    val router: PendingRouter? = null,
)

/** A page of a list as the back-end pages it. */
data class PageInfo(val pageNo: Int = 1, val hasNext: Boolean = false)

data class PageList<T>(val records: List<T> = emptyList(), val page: PageInfo = PageInfo(), val total: Int = 0)

/** A pending item of the newer list, with the work type it was raised under. */
data class PendingDataV2(val id: String? = null, val lately: Lately = Lately()) {
    data class Lately(val isCurrentWorkType: Boolean = false)
}

/** A list as the workbench keeps it in state. */
data class DataWrapper<T>(var list: List<T>? = null)

/** An application of the workbench. */
data class ApplicationItem(val name: String? = null, val icon: String? = null, val routerUrl: String? = null)

/** An app on the workbench; [isProbationMenu] marks a free trial. */
data class AppItem(
    val name: String? = null,
    val icon: String? = null,
    val routerUrl: String? = null,
    val isProbationMenu: Boolean? = false,
)

/** A node of the organisation tree in the home screen's left menu. */
data class EnterpriseNode(
    val ouId: Long? = null,
    val workspaceId: Long? = null,
    val name: String? = null,
    val nodeChildren: List<EnterpriseNode>? = null,
    var isExpanded: Boolean = false,
)

/** A page of the message center's older messages. */
data class MessageListBean(val list: List<Map<String, Any?>>? = null, val total: Int = 0)
