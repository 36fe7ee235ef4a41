/*
 * Screen for choosing which sub-modules of a data board template are shown. initView binds
 * view-model state to render and one-off effects to handleEffect, wires the reset and confirm
 * buttons, places one section in the list adapter, and then loads the template. Each render
 * replaces the section's items and updates the selected count on the confirm button. A Finish
 * effect posts an "updateDataBoard" event before closing the screen.
 */
package cn.obbenix.home.ui

import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.home.R
import cn.obbenix.home.contract.CustomBoardContract
import cn.obbenix.home.databinding.ActivityCustomCoreDataBinding
import cn.obbenix.home.models.CustomBoardViewModel
import cn.obbenix.home.pojo.ActualCategory
import cn.obbenix.home.pojo.BoardTipData
import cn.obbenix.home.ui.dialog.DataBoardTipsDialog
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import items.BoardItem
import json.GsonHolder
import eventbus.AppEventBus
import ext.dp2px
import ext.onClick
import ext.setup
import section.ConversationSection
import utils.ToastUtils

class CustomCoreDataActivity : BaseDbActivity<ActivityCustomCoreDataBinding>() {

    /**
     * Comes from the "type" extra and falls back to ActualCategory.ENT_CREATE.value when it is
     * absent.
     */
    val templateType: String by lazy { getStringOrDefault("type", ActualCategory.ENT_CREATE.value) }

    private val adapter: GroupAdapter<GroupieViewHolder> by lazy {
        GroupAdapter()
    }

    private val stateAdapter: ConversationSection by lazy {
        ConversationSection()

    }

    override fun getLayout(): Int = R.layout.activity_custom_core_data

    override fun initView(savedInstanceState: Bundle?) {
        // Binding happens before loadTemplate below, so the first state the view model emits is
        // rendered.
        viewModel.bind(this, ::render, ::handleEffect)

        getBinding()?.apply {
            titleBar.setTitle(resources.getString(R.string.data_center_config_text))

            resetBtn.onClick {
                viewModel.resetData()
            }

            confirmBtn.onClick {
                viewModel.submitData()
            }

            // The section is added to the adapter only once. Later renders swap its items, not the
            // adapter's groups.
            stateAdapter.showEmpty()
            adapter.add(stateAdapter)

            // The first two values are 8 dp and the start and end spacing is 16 dp, each converted
            // to whole pixels.
            recyclerView.setup(adapter, decoration = SpaceItemDecoration(
                dp2px(8, BaseApp.instance).toInt(),
                dp2px(8, BaseApp.instance).toInt(),
                startSpace = dp2px(16, BaseApp.instance).toInt(),
                endSpace = dp2px(16, BaseApp.instance).toInt()))
        }

        viewModel.loadTemplate(templateType)

    }

    fun handleEffect(effect: CustomBoardContract.Effect) {
        when (effect) {
            is CustomBoardContract.Effect.Loading -> showLoading()
            is CustomBoardContract.Effect.Dismiss -> hideLoading()
            is CustomBoardContract.Effect.Toast -> ToastUtils.show(this, effect.message)
            is CustomBoardContract.Effect.Finish -> {
                // Posted before finish so that listeners can refresh their data board.
                AppEventBus.get<Boolean>("updateDataBoard").post(true)
                finish()
            }

        }
    }

    fun render(state: CustomBoardContract.State) {
        val entCreate = state.boards.orEmpty()

        val items = entCreate.map { data ->
            BoardItem(data, viewModel) {
                // Only sub-modules that carry a description are shown as tips
                val tips = data.child.orEmpty().filter { !it.desc.isNullOrEmpty() }
                    .map { BoardTipData(it.moduleFullName, it.desc) }
                // The filtered tips are passed to the dialog as a JSON string made by a lenient
                // List adapter.
                val dialog = DataBoardTipsDialog.create(
                    title = data.moduleName.orEmpty(),
                    tips = GsonHolder.getInstance().adapter(List::class.java).lenient().toJson(tips)
                )
                dialog.show(supportFragmentManager, "DataBoardTipsDialog")
            }
        }
        // Clearing and then adding rebuilds the whole list on every state, so no stale board items
        // remain.
        stateAdapter.clear()
        stateAdapter.addAll(items)

        // Counts selected children across all boards. For example, boards with 2 and 3 selected
        // children give a total of 5, shown as "确定(5/6)".
        val total = entCreate.sumOf { it.child?.count { it.isSelect } ?: 0 }
        getBinding()?.apply {
            if (entCreate.isNotEmpty()) {
                // The denominator is the fixed literal 6 and is not derived from the state.
                confirmBtn.text = "确定(${total}/${6})"
            } else {
                // With no boards loaded, the label shows no count.
                confirmBtn.text = "确定"
            }
        }

    }

    /**
     * viewModels() is lazy, so initView can use this property even though it is declared after
     * that method.
     */
    val viewModel: CustomBoardViewModel by viewModels()


}
