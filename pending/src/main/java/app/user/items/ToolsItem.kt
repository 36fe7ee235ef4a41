/*
 * Nested list item that hosts a RecyclerView of b_2 children. They are laid out in a
 * spanCount-column grid, or with null passed as the layout manager when isGrid is false. The
 * decoration is built once at construction. Each bind creates a new GroupAdapter, sets it up with
 * that decoration, pads the card by mode and passes childs to the new adapter's x. s matches on
 * tag only, while o also compares isGrid, spanCount and childs.
 */
package app.user.items

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.base.BaseApp
import cn.obbenix.ui.weights.GridSpaceItemDecoration
import cn.obbenix.ui.weights.SimpleDividerDecoration
import cn.obbenix.user.R
import cn.obbenix.user.databinding.ItemToolsBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import ext.dp
import ext.setupRecyclerView
import tn.b_2
import tn.e
import un.a_2

/**
 * 工具列表，可做为列表子集item。使用[tag]判断是否是同一个对象
 *
 */
class ToolsItem(
    private val tag: String,
    private val isGrid: Boolean,
    private val spanCount: Int = 4,
    private val childs: List<b_2> = emptyList()
) : a_2<ItemToolsBinding>() {

    /**
     * Built once per item and reused. It replaces any decoration on the RecyclerView at each bind.
     */
    private val itemDecoration: RecyclerView.ItemDecoration = if (isGrid) {
        // toInt truncates the converted value, e.g. 13.75 becomes 13.
        GridSpaceItemDecoration(
            spanCount,
            5.dp(BaseApp.app).toInt(),
            0
        )
    } else {
        // Color.parseColor reads "#F2F3F5" as an opaque colour with alpha 0xFF, once at
        // construction.
        SimpleDividerDecoration(
            Color.parseColor("#F2F3F5"),
            2,
            50.dp(BaseApp.app).toInt(),
            20.dp(BaseApp.app).toInt()

        )
    }

    override fun i(): Int = R.layout.item_tools

    override fun x(viewBinding: ItemToolsBinding, position: Int) {
        // Every bind sets the layout manager and decoration. Later binds first drop the existing
        // decorations, then swap in a fresh adapter.
        val adapter = if (viewBinding.recyclerView.adapter == null) {
            GroupAdapter<GroupieViewHolder>().also {
                viewBinding.recyclerView.setupRecyclerView(
                    it,
                    if (isGrid) GridLayoutManager(viewBinding.root.context, spanCount) else null,
                    itemDecoration
                )
                viewBinding.recyclerView.adapter = it
            }
        } else {
            GroupAdapter<GroupieViewHolder>().also {
                // Removing index 0 until the count reaches zero clears the list whatever its size;
                // removing by rising index would skip entries as later ones shift down.
                while (viewBinding.recyclerView.itemDecorationCount > 0) {
                    viewBinding.recyclerView.removeItemDecorationAt(0)
                }
                viewBinding.recyclerView.setupRecyclerView(
                    it,
                    if (isGrid) GridLayoutManager(viewBinding.root.context, spanCount) else null,
                    itemDecoration
                )
                viewBinding.recyclerView.adapter = it
            }
        }
        // Grids get 5dp top and bottom, with 20dp sides at four columns and 10dp at any other
        // count; lists get no padding.
        if (isGrid) {
            if (spanCount == 4) {
                viewBinding.cardView.setPadding(20.dp(BaseApp.app).toInt(), 5.dp(BaseApp.app).toInt(), 20.dp(BaseApp.app).toInt(), 5.dp(BaseApp.app).toInt())
            } else {
                viewBinding.cardView.setPadding(10.dp(BaseApp.app).toInt(), 5.dp(BaseApp.app).toInt(), 10.dp(BaseApp.app).toInt(), 5.dp(BaseApp.app).toInt())
            }
        } else {
            viewBinding.cardView.setPadding(0.dp(BaseApp.app).toInt(), 0.dp(BaseApp.app).toInt(), 0.dp(BaseApp.app).toInt(), 0.dp(BaseApp.app).toInt())
        }
        // adapter is the fresh one from either branch, so the children go to a newly created
        // adapter on every bind.
        adapter.x(childs)
    }

    /**
     * Identity compares tag alone; contents also compare childs, isGrid and spanCount.
     */
    override fun s(other: e<*>): Boolean {
        return other is ToolsItem && other.tag == this.tag
    }

    override fun o(other: e<*>): Boolean {
        // childs uses List ==, which compares elements pairwise in order, so reordered children
        // differ.
        return other is ToolsItem && other.tag == this.tag && other.isGrid == this.isGrid &&
            other.spanCount == this.spanCount && other.childs == this.childs
    }
}
