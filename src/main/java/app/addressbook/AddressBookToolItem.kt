/*
 * Renders one address-book tool as an icon, a name and a capped badge, and sends its click to one
 * of four destinations. The click checks the tool's flags in a fixed order: the multi-project flag
 * hands the tool back to the caller's dialog callback, the single-project flag navigates the view
 * model to the tool's node, and the org-structure flag opens the organization page. A tool with
 * none of these flags routes through its router URL after the view model rewrites it.
 */
package app.addressbook

import android.view.View
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemAppsBinding
import cn.obbenix.frame.pojo.AddressBookTool
import cn.obbenix.frame.viewmodule.AddressBookViewModel
import cn.obbenix.app_services.services.utils.RouteDispatcher
import addressbook2.AddressBookRouter
import addressbook2.PermissionCache
import coil.load
import util.setDebouncedClick
import group.GroupItem
import item.BindingItem

/**
 * 功能区单项 Item。点击分发规则：
 *   - isEntParticipateMultiProj = true → 交给外层处理（[showProjDialog]）
 *   - isEntParticipateSingleProj = true → viewModel.navigateToNode 打开对应组织节点
 *   - isEntOrgStruct = true → 打开当前单位组织架构
 *   - 其它 → routerUrl 非空时经 viewModel.resolveRouterUrl 处理后用 RouteDispatcher 跳转
 */
class AddressBookToolItem(
    private val tool: AddressBookTool,
    private val viewModel: AddressBookViewModel,
    private val showProjDialog: (AddressBookTool) -> Unit
) : BindingItem<ItemAppsBinding>() {

    override fun getLayout(): Int = R.layout.item_apps

    override fun bind(view: ItemAppsBinding, position: Int) {
        view.ivLogo.load(tool.icon)
        view.nameText.text = tool.name.orEmpty()
        // Zero maps to null here, so a null or zero badge both hide the label; for example 7 shows
        // "7" and 150 shows "99+".
        val badge = tool.badge?.takeIf { it.toInt() != 0 }
        badge?.let {
            val count = it.toInt()
            view.tvBadge.text = if (count > 99) "99+" else count.toString()
        }
        // INVISIBLE rather than GONE keeps the badge's layout space, so the icon and name stay
        // put.
        view.tvBadge.visibility = if (badge != null) View.VISIBLE else View.INVISIBLE

        view.root.setDebouncedClick {
            // The branches are tried in order, so a tool flagged both multi-project and
            // single-project opens the dialog.
            when {
                tool.isEntParticipateMultiProj() -> showProjDialog(tool)
                tool.isEntParticipateSingleProj() -> viewModel.navigateToNode(
                    orgNodeId = tool.orgNodeId,
                    isEnt = true
                )
                tool.isEntOrgStruct() -> {
                    // Feature codes are saved as null before the organization page opens.
                    PermissionCache.saveFeatureCodes(null)
                    AddressBookRouter.openOrganization(
                        context = it.context,
                        orgNodeId = tool.orgNodeId,
                        isPenetrate = false
                    )
                }
                else -> tool.routerUrl?.takeIf { u -> u.isNotEmpty() }?.let { url ->
                    RouteDispatcher.getInstance().route(it.context, viewModel.resolveRouterUrl(url))
                }
            }
        }
    }

    /**
     * Content equality compares the wrapped tool with ==, which decides whether an unchanged entry
     * is rebound.
     */
    override fun hasSameContentAs(other: GroupItem<*>): Boolean =
        other is AddressBookToolItem && other.tool == tool

    /**
     * Any two tool items count as the same entry, so diffing falls back to hasSameContentAs to
     * decide whether to rebind.
     */
    override fun isSameAs(other: GroupItem<*>): Boolean = other is AddressBookToolItem
}
