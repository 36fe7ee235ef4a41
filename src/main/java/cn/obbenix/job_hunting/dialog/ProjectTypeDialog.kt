/*
 * Shows project categories loaded by WorkerCardViewModel in a bottom sheet and reports the one the
 * user picks. On setup the dialog binds to the view model's state and effects, prepares the list
 * and close button, then requests the categories. Each state update marks the entry named
 * selectName and replaces the list, and ShowMessage effects become toasts. Tapping a row hands
 * that item to listener and dismisses, while the close button dismisses without calling listener.
 */
package cn.obbenix.job_hunting.dialog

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
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState
import cn.obbenix.services.flowex.bind
import com.zenletor.core.ext.throttleClicks as clickWithDebounce
import ext.setup
import ext.toast

class ProjectTypeDialog(
    private val selectName: String = "",
    private val listener: ((ProjectTypeBean?) -> Unit)? = null
) : BaseBottomSheetDialogFragment<ResourcesDialogSelectBinding>() {
    private val viewModel by viewModels<WorkerCardViewModel>()
    override val layout: Int = R.layout.resources_dialog_select

    /**
     * The check icon shows only for rows whose isSelect is true, and a null item leaves the title
     * empty but still passes null to listener when tapped.
     */
    private val adapter = object : BaseListAdapter<ProjectTypeBean, BaseViewHolder>(R.layout.resources_item_select) {
        override fun convert(holder: BaseViewHolder, item: ProjectTypeBean?, position: Int) {
            holder.getBinding<ResourcesItemSelectBinding>()?.run {
                if (item?.isSelect == true){
                    ivSelected.visibility = View.VISIBLE
                }else{
                    ivSelected.visibility = View.GONE
                }
                tvTitle.text = item?.name
                root.clickWithDebounce {
                    listener?.invoke(item)
                    dismiss()
                }
            }

        }

    }

    // Marks the entry matching the current selection before showing the list
    private fun render(state: WorkerCardState){
        // Flags are only set here, never cleared, so every entry whose name equals selectName ends
        // up marked.
        state.projectTypes?.forEach {
            if (it.name == selectName){
                it.isSelect = true
            }
        }
        adapter.replaceAll(state.projectTypes)
    }

    private fun handlerEffect(effect: WorkerCardEffect){
        when(effect){
            is WorkerCardEffect.ShowMessage -> {
                toast(effect.message)
            }
            else -> {}
        }
    }

    private fun setupCloseButton() {
        binding.ivClose.clickWithDebounce {
            dismiss()
        }
    }

    private fun setupRecyclerView() {
        binding.apply {
            tvTitle.text = "选择项目类别"
            recyclerView.setup(adapter)
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Binding comes before fetchProjectTypes, so render and handlerEffect are attached before
        // the request is made.
        viewModel.bind(this, ::render, ::handlerEffect)
        setupRecyclerView()
        setupCloseButton()

        viewModel.fetchProjectTypes()
    }

}
