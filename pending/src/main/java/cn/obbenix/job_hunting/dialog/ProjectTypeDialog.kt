package cn.obbenix.job_hunting.dialog

import a1.clickWithDebounce
import a1.setupAdapter
import a1.showToast
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.job_hunting.pojo.ProjectTypeBean
import cn.obbenix.job_hunting.viewmodel.WorkerCardViewModel
import cn.obbenix.resources.R
import cn.obbenix.resources.databinding.ResourcesDialogSelectBinding
import cn.obbenix.resources.databinding.ResourcesItemSelectBinding
import cn.obbenix.services.flowex.startCollectFlows
import v2.WorkerCardEffect
import v2.WorkerCardState

class ProjectTypeDialog(
    private val selectName: String,
    private val listener: ((ProjectTypeBean?) -> Unit)?
) : BaseBottomSheetDialogFragment<ResourcesDialogSelectBinding>() {
    private val viewModel by viewModels<WorkerCardViewModel>()
    override val layout: Int = R.layout.resources_dialog_select

    private val adapter = object : BaseListAdapter<ProjectTypeBean, BaseViewHolder>(R.layout.resources_item_select) {
        override fun convert(holder: BaseViewHolder, item: ProjectTypeBean?, position: Int) {
            holder.getBinding<ResourcesItemSelectBinding> {
                // A null item counts as unselected, so its tick stays hidden.
                if (item?.isSelect == true){
                    icSelect.visibility = View.VISIBLE
                }else{
                    icSelect.visibility = View.GONE
                }
                tvSelect.text = item?.name
                root.clickWithDebounce {
                    // The tapped bean goes to the caller, even if it is null, before the sheet
                    // closes. With no listener, a tap only dismisses.
                    listener?.invoke(item)
                    dismiss()
                }
            }

        }

    }

    // Marks the entry matching the current selection before showing the list
    private fun render(state: WorkerCardState){
        // Matching is by exact name, and every bean with that name gets flagged. The flags are set
        // on the state's own beans and are never cleared here.
        state.projectTypes?.forEach {
            if (it.name == selectName){
                it.isSelect = true
            }
        }
        adapter.setData(state.projectTypes)
    }

    private fun handlerEffect(effect: WorkerCardEffect){
        // Only toast effects matter to this sheet. Every other effect is ignored.
        when(effect){
            is WorkerCardEffect.ShowToast -> {
                showToast(effect.message)
            }
            else -> {}
        }
    }

    private fun setupCloseButton() {
        getViewBinding().ivClose.clickWithDebounce {
            dismiss()
        }
    }

    private fun setupRecyclerView() {
        getViewBinding().apply {
            tvTitle.text = "选择项目类别"
            recyclerView.setupAdapter(adapter)
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        viewModel.startCollectFlows(this, ::render, ::handlerEffect)
        setupRecyclerView()
        setupCloseButton()

        viewModel.refreshData()
    }

}
