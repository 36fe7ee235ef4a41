/*
 * Lists home modules, one row per HomeDataBean, with the module name as the row title. Each row
 * holds a nested three-column grid backed by a DataAdapter that is fed the module's itemList.
 */
package cn.obbenix.home.adapter

import androidx.recyclerview.widget.GridLayoutManager
import extensions.setup
import extensions.dp2px
import cn.obbenix.base.BaseApp
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.home.databinding.ItemMHomeDataBinding
import cn.obbenix.home.pojo.HomeDataBean
import cn.obbenix.home.R
import cn.obbenix.ui.weights.GridSpaceItemDecoration

class MHomeDataAdapter : BaseListAdapter<HomeDataBean, BaseViewHolder>(R.layout.item_m_home_data) {

    override fun convert(holder: BaseViewHolder, item: HomeDataBean?, position: Int) {
        holder.getBinding<ItemMHomeDataBinding> {
            tvModule.text = item?.moduleName
            // For a null item, the title is set from a null name and the nested grid keeps its
            // previous data.
            if (item != null) {
                // The inner adapter is created once and reused when the row is rebound.
                val adapter = if (itemRecycler.adapter == null) {
                    DataAdapter().apply {
                        // The span count of 3 in the layout manager matches the 3 passed to the
                        // spacing decoration.
                        itemRecycler.setup(
                            this,
                            GridLayoutManager(holder.itemView.context, 3),
                            GridSpaceItemDecoration(
                                3,
                                dp2px(12, BaseApp.getContext()).toInt(),
                                dp2px(0, BaseApp.getContext()).toInt()
                            )
                        )
                    }
                } else {
                    // This cast holds as long as nothing but this method sets an adapter on
                    // itemRecycler.
                    itemRecycler.adapter as DataAdapter
                }
                // Rebinding a recycled row replaces the grid's data with the new module's items.
                adapter.setData(item.itemList)
            }
        }
    }
}
