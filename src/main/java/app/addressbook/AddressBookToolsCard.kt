/*
 * Shows a card holding a nested list of tool items. The list's adapter is created on the first
 * bind and reused when the card's view is bound again. Each bind rebuilds the tool items and
 * passes them to the adapter's update.
 */
package app.addressbook

import android.graphics.Color
import cn.obbenix.base.BaseApp
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.ItemAddressBookFunctionCardBinding
import cn.obbenix.frame.pojo.AddressBookTool
import cn.obbenix.frame.viewmodule.AddressBookViewModel
import cn.obbenix.ui.weights.SimpleDividerDecoration
import com.xwray.groupie.GroupieAdapter
import util.DensityUtils
import util.ViewUtils
import group.GroupItem
import item.BindingItem

/**
 * 通讯录功能区卡片，内嵌列表展示各工具项。
 */
class AddressBookToolsCard(
    private val tools: List<AddressBookTool>,
    private val viewModel: AddressBookViewModel,
    private val showProjDialog: (AddressBookTool) -> Unit
) : BindingItem<ItemAddressBookFunctionCardBinding>() {

    override fun getLayout(): Int = R.layout.item_address_book_function_card

    override fun bind(viewBinding: ItemAddressBookFunctionCardBinding, position: Int) {
        // A recycled card view keeps its adapter, so setup and the divider run only once per view,
        // not on every bind.
        val adapter = if (viewBinding.recyclerView.adapter == null) {
            GroupieAdapter().also {
                // The divider uses a 1-unit thickness plus two offsets converted from 64 and 16
                // dp.
                val decoration = SimpleDividerDecoration(
                    Color.parseColor("#E5E6EB"),
                    1,
                    DensityUtils.toPx(64, BaseApp.instance).toInt(),
                    DensityUtils.toPx(16, BaseApp.instance).toInt()
                )
                ViewUtils.setupRecyclerView(viewBinding.recyclerView, it, decoration = decoration)
                // Clearing the item animator stops RecyclerView from animating changes when update
                // swaps the items.
                viewBinding.recyclerView.itemAnimator = null
            }
        } else {
            viewBinding.recyclerView.adapter as GroupieAdapter
        }

        val items = tools.map { AddressBookToolItem(it, viewModel, showProjDialog) }
        // Vertical padding of 8 dp is used only when there are two or more tools; a single tool or
        // an empty list gets 0.
        val destVPadding = if (items.size > 1) {
            DensityUtils.toPx(8, BaseApp.instance).toInt()
        } else {
            0
        }
        viewBinding.recyclerView.setPadding(0, destVPadding, 0, destVPadding)
        adapter.update(items)
    }

    override fun hasSameContentAs(other: GroupItem<*>): Boolean =
        other is AddressBookToolsCard && other.tools == tools

    /**
     * Every card counts as the same entry, so a changed tools list is detected only through
     * hasSameContentAs.
     */
    override fun isSameAs(other: GroupItem<*>): Boolean = other is AddressBookToolsCard
}
