/*
 * Renders one organization node as a name with a level-based indent. Tapping a project-enterprise
 * node opens the full org tree activity. Tapping any other node asks the view model to navigate to
 * that node's workspace and org node.
 */
package app.addressbook

import cn.obbenix.base.BaseApp
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemAddressBookOrgBinding
import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.ui.AddressBookOrgTreeActivity
import cn.obbenix.frame.viewmodule.AddressBookViewModel
import util.DensityUtils
import util.ViewUtils
import util.setDebouncedClick
import item.BindingItem

/**
 * 单个组织节点。isProjectEnterprise → 点击跳全量组织树；
 * level > 0 → 根据层级宽度缩进 indentView（40dp × level）。
 */
class OrgNodeItem(
    private val node: AddressBookNode,
    private val viewModel: AddressBookViewModel
) : BindingItem<ItemAddressBookOrgBinding>() {

    override fun getLayout(): Int = R.layout.item_address_book_org

    override fun bind(view: ItemAddressBookOrgBinding, position: Int) {
        view.nameText.text = node.nodeName
        if (node.level > 0) {
            // The indent grows linearly with depth: level 2 gets twice the pixel width that 40 dp
            // converts to.
            val width = node.level * DensityUtils.toPx(40, BaseApp.instance).toInt()
            view.indentView.layoutParams.width = width
            ViewUtils.show(view.indentView)
        } else {
            ViewUtils.hide(view.indentView)
        }

        view.root.setDebouncedClick {
            // This check ignores level, so a project-enterprise node at any depth opens the full
            // tree.
            if (node.isProjectEnterprise()) {
                AddressBookOrgTreeActivity.start(it.context)
            } else {
                viewModel.navigateToNode(
                    workspaceId = node.workspaceId,
                    orgNodeId = node.orgNodeId
                )
            }
        }
    }
}
