package app.page.state

import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.pojo.ManageAction
import cn.obbenix.frame.pojo.StructActionBean

/**
 * 副作用
 * UI 副作用是不会改变 UI 外观但会执行 UI 相关操作的一次性事件，例如显示一条土司消息或导航至另一个界面。
 */
sealed class ViewEffect {

    /** 部分退场 */
    data class ExitEnt(val type: Int, val msg: String? = ""): ViewEffect()

    /** 全部退场 */
    data class ExitProject(val type: Int, val msg: String? = ""): ViewEffect()

    /** 显示loading */
    data object ShowLoading: ViewEffect()

    /** 隐藏loading */
    data object HiddenLoading: ViewEffect()

    /** 项目数据 */
    data class ProjectJobCodes(
        val jobCodes: List<String>,
        val action: ManageAction,
        val node: AddressBookNode?,
    ): ViewEffect()

    /** 数据 */
    data class NodeData(
        val node: AddressBookNode?,
        val isForward: Boolean,
    ): ViewEffect()

    /** 切换企业空间完成 */
    data class SwitchOrgSuccess(
        val item: StructActionBean,
        val node: AddressBookNode,
    ): ViewEffect()

    /** 吐司 */
    data class Toast(val message: String?): ViewEffect()
}
