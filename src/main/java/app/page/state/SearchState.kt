package app.page.state

import cn.obbenix.frame.pojo.SearchBean

/**
 * 页面状态
 * 状态描述了需要渲染的 UI 界面外观，状态的每一次变更都会在视图层刷新 UI 界面
 */
data class SearchState(
    val state: Int? = null,
    val data: List<SearchBean>? = emptyList(),
)
