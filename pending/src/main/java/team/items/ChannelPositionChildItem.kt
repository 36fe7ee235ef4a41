/*
 * Shows one page of channel apps as a four-column grid, mapping each MicoApp to a ChannelAppItem
 * that carries the shared isSimpleStyle flag. The grid adapter is created once per RecyclerView
 * and reused on later binds.
 */
package team.items

import androidx.recyclerview.widget.GridLayoutManager
import binding.BindingItem
import cn.obbenix.team.R
import cn.obbenix.team.databinding.ItemChannelPostionChildBinding
import cn.obbenix.team.v3.pojo.MicoApp
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import extensions.setup

class ChannelPositionChildItem(val list:List<MicoApp>,val isSimpleStyle:Boolean = false):BindingItem<ItemChannelPostionChildBinding>() {

    override fun bind(viewBinding: ItemChannelPostionChildBinding, position: Int) {
        // A recycled view already holds the adapter from an earlier bind, so only a view with none
        // gets a new adapter and grid layout manager.
        val adapter: GroupAdapter<GroupieViewHolder> = if (viewBinding.recyclerView.adapter == null) {
            val adapter = GroupAdapter<GroupieViewHolder>()
            viewBinding.recyclerView.setup(adapter, GridLayoutManager(viewBinding.root.context,4), null)
            adapter
        } else {
            viewBinding.recyclerView.adapter as GroupAdapter<GroupieViewHolder>
        }

        // Clearing first removes items left from a previous list before the new ones are passed to
        // x.
        adapter.clear()
        adapter.x(list.map {
            ChannelAppItem(it,isSimpleStyle)
        })

    }

    override fun getLayoutRes(): Int {
        return R.layout.item_channel_postion_child
    }

}
