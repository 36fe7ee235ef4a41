package app.page.state

import cn.obbenix.frame.pojo.BreadCrumb

/**
 * 事件
 * 事件是指在业务逻辑处理过程中，会通过显式地方式向视图层发出的一次性信号，用于触发 UI 交互，如页面跳转、刷新
 */
sealed class PageEvent {

    /** 按面包屑刷新 */
    data class RefreshPageByBreadCrumb(val breadCrumb: BreadCrumb?): PageEvent()

    /** 刷新所有 */
    object RefreshAll : PageEvent()
}
