package cn.obbenix.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.home.R
import cn.obbenix.home.databinding.ItemMenuEnterpriseBinding
import cn.obbenix.home.databinding.LayoutHomeLeftMenuBinding
import cn.obbenix.home.models.WorkspaceViewModel
import cn.obbenix.home.pojo.EnterpriseNode
import com.zenletor.core.ext.config

/**
 * The home screen's left menu: the current organisation on top, then the organisations the user
 * belongs to; tapping one asks [WorkspaceViewModel] to switch to it.
 */
class HomeLeftMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding = LayoutHomeLeftMenuBinding.inflate(LayoutInflater.from(context), this)

    private var viewModel: WorkspaceViewModel? = null

    private var selected: EnterpriseNode? = null

    /** The view the first-use guide points at. */
    val targetView: View get() = binding.tvOrgName

    private val adapter = object : BaseListAdapter<EnterpriseNode, BaseViewHolder>(R.layout.item_menu_enterprise) {
        override fun convert(holder: BaseViewHolder, item: EnterpriseNode?, position: Int) {
            holder.getBinding<ItemMenuEnterpriseBinding>()?.tvName?.apply {
                text = item?.name
                isSelected = item != null && item == selected
            }
            holder.itemView.setOnClickListener { item?.let { viewModel?.selectMenu(it) } }
        }
    }

    fun bind(drawer: DrawerLayout, viewModel: WorkspaceViewModel) {
        this.viewModel = viewModel
        binding.menuRecycler.config(adapter)
    }

    fun updateMenu(menus: List<EnterpriseNode>, selected: EnterpriseNode?) {
        this.selected = selected
        binding.tvOrgName.text = selected?.name
        adapter.replaceAll(menus)
    }

    fun refreshMenu() = adapter.notifyDataSetChanged()
}
