package cn.obbenix.home.ui

import android.os.Bundle
import androidx.activity.viewModels
import ck.a_2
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
import loading.LoadingDialogs
import section.ConversationSection
import utils.DensityUtils2
import utils.ToastUtils
import utils.onClick
import utils.setup

class CustomCoreDataActivity : BaseDbActivity<ActivityCustomCoreDataBinding>() {

    /**
     * Comes from the "type" extra and falls back to ENT_CREATE's value. It is lazy, so the intent
     * is read on first use.
     */
    val templateType: String by lazy { getStringParam("type", ActualCategory.ENT_CREATE.value) }

    private val adapter: GroupAdapter<GroupieViewHolder> by lazy {
        GroupAdapter()
    }

    private val stateAdapter: ConversationSection by lazy {
        ConversationSection()

    }

    override val layout: Int = R.layout.activity_custom_core_data

    override fun initView(savedInstanceState: Bundle?) {
        viewModel.bind(this, ::render, ::handleEffect)

        getBinding()?.apply {
            titleBar.setTitle(resources.getString(R.string.data_center_config_text))

            resetBtn.onClick {
                viewModel.resetData()
            }

            confirmBtn.onClick {
                viewModel.submitData()
            }

            // The section is added to the adapter only once here. render swaps its items, so the
            // adapter itself is never rebuilt.
            stateAdapter.configure()
            adapter.add(stateAdapter)

            recyclerView.setup(adapter, itemDecoration = SpaceItemDecoration(
                DensityUtils2.dp2px(8, BaseApp.getContext()).toInt(),
                DensityUtils2.dp2px(8, BaseApp.getContext()).toInt(),
                startSpace = DensityUtils2.dp2px(16, BaseApp.getContext()).toInt(),
                endSpace = DensityUtils2.dp2px(16, BaseApp.getContext()).toInt()))
        }

        viewModel.loadTemplate(templateType)

    }

    fun handleEffect(effect: CustomBoardContract.Effect) {
        when (effect) {
            is CustomBoardContract.Effect.Loading -> LoadingDialogs.show(this)
            is CustomBoardContract.Effect.Dismiss -> dismissLoading()
            is CustomBoardContract.Effect.Toast -> ToastUtils.show(this, effect.message)
            is CustomBoardContract.Effect.Finish -> {
                a_2.a("updateDataBoard").c(true)
                finish()
            }

        }
    }

    /**
     * Runs on every state, and clears and refills the section, so all items are recreated each
     * time.
     */
    fun render(state: CustomBoardContract.State) {
        val entCreate = state.boards.orEmpty()

        val items = entCreate.map { data ->
            BoardItem(data, viewModel) {
                // Only sub-modules that carry a description are shown as tips
                val tips = data.child.orEmpty().filter { !it.desc.isNullOrEmpty() }
                    .map { BoardTipData(it.moduleFullName, it.desc) }
                // Tips reach the dialog as a JSON string, serialised leniently as a raw List.
                val dialog = DataBoardTipsDialog.create(
                    title = data.moduleName.orEmpty(),
                    tips = GsonHolder.get().adapter(List::class.java).lenient().toJson(tips)
                )
                dialog.show(supportFragmentManager, "DataBoardTipsDialog")
            }
        }
        stateAdapter.clear()
        stateAdapter.addAll(items)

        // Counts selected children across all boards. For example, boards with 3 and 1 selected
        // children give 4, shown as 确定(4/6).
        val total = entCreate.sumOf { it.child?.count { it.isSelect } ?: 0 }
        getBinding()?.apply {
            // With no boards the count is left out and the plain label is shown.
            if (entCreate.isNotEmpty()) {
                confirmBtn.text = "确定(${total}/${6})"
            } else {
                confirmBtn.text = "确定"
            }
        }

    }

    /**
     * Declared last, but viewModels() creates it lazily, so the access in initView works.
     */
    val viewModel: CustomBoardViewModel by viewModels()


}
