package app.page.state

import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.pojo.ProjectList
import cn.obbenix.frame.pojo.StructActionBean

/**
 * 页面状态
 * 状态描述了需要渲染的 UI 界面外观，状态的每一次变更都会在视图层刷新 UI 界面
 */
data class ProjectPageState(
    val state: Int? = null,
    val type: Int? = null,
    val bottomBtnData: List<StructActionBean> = emptyList(),
    val projectList: List<ProjectList>? = null,
    val structData: List<AddressBookNode>? = null,
    val refreshToken: Long = 0
)
