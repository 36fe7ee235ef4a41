/*
 * Shows an organization card with the first node's name in the header and the rest of the nodes in
 * a nested list. The list is cut to a small limit unless the view model reports the card as
 * expanded. bind creates the adapter once and then calls renderNodes. The expand button's click
 * runs renderNodes again on the same adapter and binding.
 */
package app.addressbook

import android.graphics.Color
import cn.obbenix.base.BaseApp
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemAddressBookOrgCardBinding
import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.viewmodule.AddressBookViewModel
import cn.obbenix.ui.weights.SimpleDividerDecoration
import com.xwray.groupie.GroupieAdapter
import util.DensityUtils
import util.ViewUtils
import util.setDebouncedClick
import group.GroupItem
import item.BindingItem

/**
 * 组织架构卡片：根节点名称显示在头部，其余节点平铺在列表中；未展开时最多显示 3 项
 * （含项目企业节点时为 4 项），超过则显示「展开更多/收起更多」按钮。
 */
class OrgTreeCardItem(
    private val orgTree: List<AddressBookNode>,
    private val viewModel: AddressBookViewModel
) : BindingItem<ItemAddressBookOrgCardBinding>() {

    override fun getLayout(): Int = R.layout.item_address_book_org_card

    override fun bind(viewBinding: ItemAddressBookOrgCardBinding, position: Int) {
        val root = orgTree.firstOrNull()
        // An empty tree hides the whole card and returns before any adapter setup.
        if (root == null) {
            ViewUtils.hide(viewBinding.root)
            return
        }
        // A recycled view may have been hidden by an earlier empty bind, so it is shown again
        // here.
        ViewUtils.show(viewBinding.root)

        viewBinding.orgNameText.text = root.nodeName.orEmpty()
        viewBinding.logoIcon.setImageResource(viewModel.defaultIcon())

        val adapter = if (viewBinding.recyclerView.adapter == null) {
            GroupieAdapter().also {
                val decoration = SimpleDividerDecoration(
                    Color.parseColor("#E5E6EB"),
                    1,
                    DensityUtils.toPx(64, BaseApp.instance).toInt(),
                    DensityUtils.toPx(16, BaseApp.instance).toInt()
                )
                ViewUtils.setupRecyclerView(viewBinding.recyclerView, it, decoration = decoration)
                viewBinding.recyclerView.itemAnimator = null
            }
        } else {
            viewBinding.recyclerView.adapter as GroupieAdapter
        }

        renderNodes(viewBinding, adapter)
    }

    private fun renderNodes(viewBinding: ItemAddressBookOrgCardBinding, adapter: GroupieAdapter) {
        // The check covers the root too, so the limit is 4 if any node at all is a project
        // enterprise, and 3 otherwise.
        val hasProjectEnterprise = orgTree.any { it.isProjectEnterprise() }
        val maxCount = if (hasProjectEnterprise) 4 else 3

        // 跳过根节点；根节点名称已在头部显示
        val flatNodes = orgTree.drop(1)
        val expand = viewModel.isExpanded()
        // With 6 nodes after the root and a limit of 3, the collapsed list shows the first 3 and
        // the expanded list shows all 6. With exactly 3 nodes nothing is folded.
        val shouldFold = flatNodes.size > maxCount && !expand
        val displayNodes = if (shouldFold) flatNodes.take(maxCount) else flatNodes

        val items = displayNodes.map { OrgNodeItem(it, viewModel) }
        adapter.update(items)

        // 展开更多 按钮
        if (flatNodes.size > maxCount) {
            ViewUtils.show(viewBinding.expandLayout)
            viewBinding.expandText.text = if (expand) "收起更多" else "展开更多"
            viewBinding.expandIcon.rotation = if (expand) 180f else 0f
            viewBinding.expandLayout.setDebouncedClick {
                viewModel.refresh()
                // renderNodes reads viewModel.isExpanded() again, so the expand state is held by
                // the view model, not by this item.
                renderNodes(viewBinding, adapter)
            }
        } else {
            ViewUtils.hide(viewBinding.expandLayout)
        }
    }

    /**
     * Content equality compares the whole node list, so any change in order or in a node triggers
     * a rebind.
     */
    override fun hasSameContentAs(other: GroupItem<*>): Boolean =
        other is OrgTreeCardItem && other.orgTree == orgTree

    override fun isSameAs(other: GroupItem<*>): Boolean = other is OrgTreeCardItem
}
