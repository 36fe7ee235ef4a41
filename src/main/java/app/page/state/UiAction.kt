package app.page.state

/**
 * UI操作
 * UI 操作是指视图层中可能的行为，如点击事件、手势操作、鼠标悬停等，该行为需要被转换成业务逻辑可以识别的请求事件UiAction
 */
sealed class UiAction {
    /** 搜索 */
    data class SearchRequest(val keyword: String?) : UiAction()
}
