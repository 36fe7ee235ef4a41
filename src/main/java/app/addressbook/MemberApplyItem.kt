/*
 * Shows a one-line banner for join requests. Its text comes from buildTitle, which uses a pending
 * count when one exists and otherwise falls back to the tool's name. Tapping the banner routes to
 * the tool's URL.
 */
package app.addressbook

import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemAddressBookMemberApplyBinding
import cn.obbenix.frame.pojo.AddressBookTool
import util.setDebouncedClick
import group.GroupItem
import item.BindingItem

/**
 * 加入申请提示条：
 *   - badge 大于 0 → "有 N 个申请加入单位/项目待办，请审批"（isEnt 时用 "单位"，否则用 "项目"）
 *   - 否则 → 显示 tool.name
 * 点击时若 routerUrl 非空则跳转。
 */
class MemberApplyItem(
    private val tool: AddressBookTool,
    private val isEnt: Boolean
) : BindingItem<ItemAddressBookMemberApplyBinding>() {

    override fun getLayout(): Int = R.layout.item_address_book_member_apply

    override fun bind(view: ItemAddressBookMemberApplyBinding, position: Int) {
        view.contentText.text = buildTitle(tool)
        view.root.setDebouncedClick {
            // Only a null URL is skipped here; unlike the tool item, an empty string is still
            // passed to the dispatcher.
            tool.routerUrl?.let { url ->
                RouteDispatcher.getInstance().route(it.context, url)
            }
        }
    }

    private fun buildTitle(tool: AddressBookTool): String {
        // Only a positive badge counts. For example, badge 3 with isEnt true gives "有 3
        // 个申请加入单位待办，请审批", while badge 0 falls back to the name.
        val badge = tool.badge?.takeIf { it.toInt() > 0 }
        if (badge != null) {
            val target = if (isEnt) "单位" else "项目"
            return "有 $badge 个申请加入$target" + "待办，请审批"
        }
        return tool.name.orEmpty()
    }

    override fun hasSameContentAs(other: GroupItem<*>): Boolean =
        other is MemberApplyItem && other.tool == tool

    override fun isSameAs(other: GroupItem<*>): Boolean = other is MemberApplyItem
}
