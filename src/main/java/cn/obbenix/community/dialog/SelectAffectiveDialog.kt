/*
 * Shows a single-choice list of four fixed relationship states, checks the one equal to the state
 * passed in, and hands the tapped state to onSelect. initView flags the matching bean before
 * giving the list to the adapter, so the check mark is there on the first bind; convert reads that
 * flag and wires each row's tap.
 */
package cn.obbenix.community.dialog

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.community.R
import cn.obbenix.community.databinding.DialogWorkspaceBinding
import cn.obbenix.community.databinding.ItemWorkspaceBinding
import cn.obbenix.community.pojo.AffectiveBean
import cn.obbenix.ui.abs.DbDialogFragment
import ext.setup
import com.zenletor.core.ext.click

class SelectAffectiveDialog(
    private val currState: Int? = null, val onSelect: (state: Int?) -> Unit = {}
) : DbDialogFragment<DialogWorkspaceBinding>() {

    override val layout: Int = R.layout.dialog_workspace

    // The beans belong to the dialog instance, and their affectiveState values 0 to 3 are what
    // onSelect receives.
    private val affectiveList = mutableListOf(
        AffectiveBean(0, "不展示"),
        AffectiveBean(1, "单身"),
        AffectiveBean(2, "恋爱中"),
        AffectiveBean(3, "已婚")
    )

    private val adapter = object : BaseListAdapter<AffectiveBean, BaseViewHolder>(R.layout.item_workspace) {
        override fun convert(holder: BaseViewHolder, item: AffectiveBean?, position: Int) {
            holder.getBinding<ItemWorkspaceBinding>()?.run {
                tvName.text = item?.affectiveTitle
                ivSelected.isVisible = item?.isSelect == true
                // dismiss is called before onSelect, and a null item would report onSelect(null).
                root.click {
                    dismiss()
                    onSelect(item?.affectiveState)
                }
            }
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.tvTitle.text = "请选择情感状态"
        binding.ivClose.click {
            dismiss()
        }
        // With currState null, or outside 0 to 3, no row is flagged and no check mark shows;
        // currState 2 flags only the third bean.
        currState?.let { state ->
            affectiveList.forEach { bean ->
                if (bean.affectiveState == state) {
                    bean.isSelect = true
                }
            }
        }

        binding.recyclerView.setup(adapter)
        adapter.replaceAll(affectiveList)
    }
}
