package app.page.state

import cn.obbenix.frame.pojo.BreadCrumb

import java.util.concurrent.LinkedBlockingDeque

/**
 * 页面状态
 * 状态描述了需要渲染的 UI 界面外观，状态的每一次变更都会在视图层刷新 UI 界面
 */
data class BreadCrumbState(
    val breadCrumbs: LinkedBlockingDeque<BreadCrumb?> = LinkedBlockingDeque(),
)
