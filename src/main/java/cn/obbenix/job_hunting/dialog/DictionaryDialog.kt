/*
 * Shows a bottom-sheet list of dictionary entries loaded for the "key" argument, and passes the
 * tapped entry to the listener. initView binds the view model's state to render and its effects to
 * handlerEffect, sets up the title, list and close button, then starts the load. render flags
 * entries matching selectName before giving the list to the adapter.
 */
package cn.obbenix.job_hunting.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState
import cn.obbenix.job_hunting.pojo.DictionaryBeans
import cn.obbenix.job_hunting.viewmodel.WorkerCardViewModel
import cn.obbenix.resources.R
import cn.obbenix.resources.databinding.ResourcesDialogSelectBinding
import cn.obbenix.resources.databinding.ResourcesItemSelectBinding
import cn.obbenix.services.flowex.bind
import com.zenletor.core.ext.click
import ext.setup
import ext.toast

/**
 * 字典选择对话框 - 使用 MVI 架构
 */
class DictionaryDialog(
    private val selectName: String = "",  // 当前选中项的名称
    private val listener: ((DictionaryBeans?) -> Unit)? = null  // 选中某项后的回调
) : BaseBottomSheetDialogFragment<ResourcesDialogSelectBinding>() {

    override val layout: Int = R.layout.resources_dialog_select

    // 使用 by viewModels() 获取 ViewModel
    private val viewModel by viewModels<WorkerCardViewModel>()

    // RecyclerView 适配器
    private val adapter = object : BaseListAdapter<DictionaryBeans, BaseViewHolder>(
        R.layout.resources_item_select) {
        // A null item shows no check mark and an empty title, and tapping its row passes null to
        // the listener.
        override fun convert(holder: BaseViewHolder, item: DictionaryBeans?, position: Int) {

            holder.getBinding<ResourcesItemSelectBinding>()?.run {
                // 显示选中状态
                if (item?.isSelect == true) {
                    ivSelected.visibility = View.VISIBLE
                } else {
                    ivSelected.visibility = View.GONE
                }

                // 显示名称
                tvTitle.text = item?.title

                // 点击后调用回调并关闭对话框
                root.click {
                    listener?.invoke(item)
                    // The listener runs before dismiss, so the callback fires while the dialog is
                    // still showing.
                    dismiss()
                }
            }
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // 绑定 ViewModel
        viewModel.bind(
            this,
            ::render,
            ::handlerEffect
        )

        // 设置 UI
        setupRecyclerView()
        setupCloseButton()

        // 加载数据
        viewModel.loadByKeys(key ?: "")
    }

    /**
     * Lazy, so the arguments are first read when initView starts the load.
     */
    val key by lazy { arguments?.getString("key") }

    private val title by lazy { arguments?.getString("title") }

    /**
     * 渲染列表
     */
    private fun render(state: WorkerCardState) {
        // 标记当前选中项
        state.items?.let {
            for (index in it.indices) {
                // Every entry with a matching title is flagged, so duplicates all show a check.
                // For example, with selectName "A" and titles A, B, A, the first and third are
                // marked. Flags are only set here, never cleared.
                if (it[index].title == selectName) {
                    it[index].isSelect = true
                }
            }
        }
        // 更新适配器数据
        adapter.replaceAll(state.items)
    }

    /**
     * 处理副作用：显示 Toast
     */
    private fun handlerEffect(effect: WorkerCardEffect) {
        // Only ShowMessage has a visible effect; every other effect is ignored.
        when (effect) {
            is WorkerCardEffect.ShowMessage -> {
                toast(effect.message)  // 显示消息
            }
            else -> {}
        }
    }

    /**
     * 设置标题和 RecyclerView
     */
    private fun setupRecyclerView() {
        // The title comes from the "title" argument; a null value leaves the header blank.
        binding.tvTitle.text = title

        binding.recyclerView.setup(adapter)
    }

    /**
     * 关闭对话框按钮
     */
    private fun setupCloseButton() {
        binding.ivClose.click { dismiss() }
    }
}
