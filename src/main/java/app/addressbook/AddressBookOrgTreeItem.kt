/*
 * Binds one org-tree node to a list row, setting indentation by depth, the expand arrow, an
 * optional project icon, the name text, the first flag as a label, and click handling. A non-blank
 * searchKey switches the row into search mode, which uses a flat 16dp indent, hides the arrow,
 * uses one text colour and highlights matched text. Arrow taps go to viewModel.selectNode, while
 * taps on the whole row go to onNodeClick. The two diff methods use nodeCode as the row identity
 * and compare the displayed fields plus searchKey as its content.
 */
package app.addressbook

import android.graphics.Color
import android.view.View
import cn.obbenix.base.BaseApp
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemAddressBookOrgTreeBinding
import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.viewmodule.AddressBookOrgTreeViewModel
import app.ui.span2.setHighlightedText
import group.GroupItem
import item.BindingItem
import util.DensityUtils
import util.ViewUtils
import util.setDebouncedClick

/**
 * 组织树节点 Item.
 *
 * 缩进使用 indentView.layoutParams.width = level * 16dp，动态调整宽度而非 View.setPadding 用于缩进。
 */
class AddressBookOrgTreeItem(
    private val node: AddressBookNode,
    private val viewModel: AddressBookOrgTreeViewModel,
    private val searchKey: String?,
    private val onNodeClick: ((AddressBookNode) -> Unit)?
) : BindingItem<ItemAddressBookOrgTreeBinding>() {

    override fun getLayout(): Int = R.layout.item_address_book_org_tree

    override fun bind(viewBinding: ItemAddressBookOrgTreeBinding, position: Int) {
        // 缩进：level * 16dp
        val indentParams = viewBinding.indentView.layoutParams
        viewBinding.indentView.layoutParams = indentParams.apply {
            // The indent grows linearly with depth, so a level 3 node gets 48dp converted to
            // pixels and a level 0 node gets no indent.
            width = node.level * DensityUtils.toPx(16, BaseApp.instance).toInt()
        }
        // 搜索模式下不显示展开图标
        if (!searchKey.isNullOrBlank()) {
            // 搜索模式：隐藏展开图标
            ViewUtils.hide(viewBinding.expandIv)
            // 搜索模式下使用固定缩进，不叠加层级缩进
            val lp = viewBinding.indentView.layoutParams
            // This overrides the depth-based width set above, so in search mode a level 3 node is
            // indented only 16dp.
            lp.width = DensityUtils.toPx(16, BaseApp.instance).toInt()
            viewBinding.indentView.layoutParams = lp
        } else {
            // INVISIBLE keeps the arrow's space in the layout, so leaf names stay aligned with
            // siblings that have an arrow.
            viewBinding.expandIv.visibility = if (node.hasChildren()) View.VISIBLE else View.INVISIBLE
        }
        if (node.hasChildren()) {
            if (searchKey.isNullOrBlank()) {
                // The arrow points sideways at 0 degrees when collapsed and turns 90 degrees when
                // expanded.
                viewBinding.expandIv.rotation = if (node.isExpanded) 90f else 0f
                viewBinding.expandIv.setDebouncedClick {
                    // Expansion goes through the view model by nodeCode and not through
                    // onNodeClick.
                    viewModel.selectNode(node.nodeCode)
                }
            }
        }
        // 项目图标（项目空间 + workspaceType == 2）
        if (viewModel.isProjectWorkspace() && node.workspaceType == 2) {
            // The icon only appears for nodes with workspaceType 2 while the view model reports a
            // project workspace.
            ViewUtils.show(viewBinding.iconIv)
            viewBinding.iconIv.setImageResource(R.drawable.frame_ic_org_tree_proj)
        } else {
            ViewUtils.hide(viewBinding.iconIv)
        }
        // 文本
        val color = if (!searchKey.isNullOrBlank()) {
            // 搜索模式：统一颜色
            "#1d2129"
        } else {
            // 普通模式：选中蓝色 / 默认深色
            if (node.isHighlighted) "#3373F6" else "#1d2129"
        }
        // The colour strings are fixed literals, so parseColor always receives a valid hex value
        // here.
        viewBinding.nameTv.setTextColor(Color.parseColor(color))
        if (!searchKey.isNullOrBlank()) {
            // 搜索模式：高亮匹配文字
            viewBinding.nameTv.setHighlightedText(
                node.nodeName ?: "",
                searchKey = searchKey
            )
        } else {
            // In tree mode a null nodeName leaves the text empty, and in search mode it becomes ""
            // before highlighting.
            viewBinding.nameTv.text = node.nodeName
        }
        // 标签（flags）
        val labelText = node.flags?.firstOrNull()
        // Only the first flag is shown, and a null list, an empty list or an empty first flag
        // hides the label.
        if (!labelText.isNullOrEmpty()) {
            ViewUtils.show(viewBinding.labelTv)
            viewBinding.labelTv.text = labelText
        } else {
            ViewUtils.hide(viewBinding.labelTv)
        }
        // 点击
        viewBinding.root.setDebouncedClick {
            // When onNodeClick is null, tapping the row does nothing.
            onNodeClick?.invoke(node)
        }
    }

    /**
     * Name, level and child presence are compared too, so a change to any of those fields rebinds
     * the row.
     */
    override fun hasSameContentAs(other: GroupItem<*>): Boolean {
        if (other !is AddressBookOrgTreeItem) return false
        // Every field that bind reads is compared, including searchKey, so entering or leaving
        // search mode rebinds rows that are otherwise equal.
        return other.node.nodeCode == node.nodeCode &&
                other.node.isExpanded == node.isExpanded &&
                other.node.isHighlighted == node.isHighlighted &&
                other.node.flags == node.flags &&
                other.node.nodeName == node.nodeName &&
                other.node.level == node.level &&
                other.node.hasChildren() == node.hasChildren() &&
                other.searchKey == searchKey
    }

    /**
     * Matching by nodeCode lets the adapter update an existing row in place instead of replacing
     * it.
     */
    override fun isSameAs(other: GroupItem<*>): Boolean {
        return other is AddressBookOrgTreeItem &&
                other.node.nodeCode == node.nodeCode
    }
}
