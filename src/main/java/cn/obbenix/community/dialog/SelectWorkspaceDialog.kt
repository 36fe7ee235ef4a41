/*
 * Lists the workspaces set on the dialog behind a leading null row and passes the tapped entry,
 * null for that first row, to onSelect before closing. Callers must set workspaces, onSelect and
 * layoutId before the view is created, since initView reads workspaces once and layout returns
 * layoutId, which starts at 0. Check marks come only from each bean's isSelect flag, which this
 * dialog never sets.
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
import cn.obbenix.community.pojo.WorkspaceBean
import cn.obbenix.ui.abs.DbDialogFragment
import com.zenletor.core.ext.click
import ext.setup

class SelectWorkspaceDialog : DbDialogFragment<DialogWorkspaceBinding>() {

    var workspaces: List<WorkspaceBean> = emptyList()
    var onSelect: (WorkspaceBean?) -> Unit = {}
    override val layout: Int get() {
        return layoutId
    }

    var layoutId = 0
    var adapter: BaseListAdapter<WorkspaceBean?, BaseViewHolder> =
        object : BaseListAdapter<WorkspaceBean?, BaseViewHolder>(R.layout.item_workspace, null) {
            override fun convert(holder: BaseViewHolder, item: WorkspaceBean?, position: Int) {
                holder.getBinding<ItemWorkspaceBinding>()?.apply {
                    // The null row shows the fixed label, and so does a bean whose workspaceName
                    // is null.
                    tvName.text = item?.workspaceName ?: "不显示项目部"
                    ivSelected.isVisible = item?.isSelect == true
                    root.click {
                        onSelect(item)
                        dismiss()
                    }
                }
            }
        }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.recyclerView.setup(adapter)
        // Two workspaces A and B give rows null, A, B, so each bean sits one position after its
        // index in workspaces.
        val list = workspaces.toMutableList<WorkspaceBean?>()
        // The leading null entry is the "don't show a workspace" option
        list.add(0, null)
        adapter.data.addAll(list)

        binding.ivClose.click {
            dismiss()
        }
    }
}
