package cn.obbenix.frame.ui

import adapter.NodeListAdapter
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import bus.MessageBus
import cn.obbenix.base.BaseApp
import cn.obbenix.frame.R
import cn.obbenix.frame.contract.DepartmentPickerContract
import cn.obbenix.frame.databinding.ActivityDepartmentPickerBinding
import cn.obbenix.frame.pojo.BreadCrumb
import cn.obbenix.frame.pojo.OrganizationData
import cn.obbenix.frame.pojo.TreeBean
import cn.obbenix.frame.ui.base.BreadCrumbWrapperActivity
import cn.obbenix.frame.viewmodule.DepartmentPickerViewModel
import cn.obbenix.services.ServiceManager
import cn.obbenix.services.flowex.observe
import cn.obbenix.ui.weights.SimpleDividerDecoration
import cn.obbenix.user_services.services.ProjectManagerService
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import ext.dp2px
import ext.setup
import item.DepartmentItem
import json.JsonProvider

class DepartmentPickerActivity : BreadCrumbWrapperActivity<ActivityDepartmentPickerBinding>() {

    val projectManagerService: ProjectManagerService? by lazy {
        ServiceManager.instance.getService(ProjectManagerService::class.java)
    }

    val viewModel: DepartmentPickerViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(DepartmentPickerViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return DepartmentPickerViewModel(
                        unitId,
                        projectManagerService?.isEntApp == true,
                        projectManagerService?.workspaceId,
                    ) as T
                }
                // Any other ViewModel class falls through to the Factory interface's default
                // create.
                return super.create(modelClass)
            }
        }
    }

    private val groupAdapter: GroupAdapter<GroupieViewHolder> by lazy { GroupAdapter() }
    val nodeAdapter: NodeListAdapter by lazy { NodeListAdapter() }

    val unitId: Long by lazy { getLongExtra("unitId") }


    override fun getRecyclerView(): RecyclerView? = binding?.breadCrumbRecycler

    override fun getLayout(): Int = R.layout.activity_department_picker

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Observing before loadDepartments() keeps the first loaded state from being missed.
        viewModel.observe(this, ::render, ::handlerEffect)
        // The node list is added once as a group; later renders replace only its items.
        groupAdapter.add(nodeAdapter)
        binding?.recyclerView?.let {
            it.setup(
                groupAdapter, itemDecoration = SimpleDividerDecoration(
                    Color.parseColor("#f6f6f6f6"),
                    dp2px(1, BaseApp.context).toInt(),
                    dp2px(16, BaseApp.context).toInt(),
                    dp2px(16, BaseApp.context).toInt()
                )
            )
        }
        viewModel.loadDepartments()
    }


    override fun onBreadCrumbSelected(breadCrumb: BreadCrumb?) {
        breadCrumb?.treeBean?.let {
            // Tapping a crumb passes false, unlike a fresh pick, so render adds no crumb for it.
            viewModel.selectNode(it, false)
        }
    }

    fun render(state: DepartmentPickerContract.State) {
        state.currentNode?.let { treeNode ->
            treeNode.item?.let { node ->
                if (state.isFinished) {
                    // A finished pick returns the node and closes the screen, so no crumb is added
                    // for it.
                    returnResult(node)
                } else {
                    if (state.appendBreadCrumb) {
                        offerBreadCrumb(
                            BreadCrumb(
                                node.id ?: 0L,
                                node.nodeName ?: "",
                                false,
                                treeNode
                            )
                        )
                    }
                    val children = treeNode.children
                    val items = mutableListOf<DepartmentItem>()
                    // Null children leave the list empty, so a leaf clears the previous level's
                    // rows.
                    children?.forEach {
                        items.add(DepartmentItem(it, viewModel))
                    }
                    nodeAdapter.update(items)
                }
            }
        }
    }

    fun returnResult(treeBean: TreeBean) {
        // The current crumb trail is sent with the picked node.
        val result = OrganizationData(treeBean, breadCrumbList)
        // The picked department is handed back to the caller as JSON
        MessageBus.get("departmentPicker").post(
            JsonProvider.moshi.adapter(OrganizationData::class.java).lenient().toJson(result)
        )
        // Finish only after posting, so the result is already on the bus.
        finish()
    }

    fun handlerEffect(effect: DepartmentPickerContract.Effect) {
        when (effect) {
            is DepartmentPickerContract.Effect.ShowLoading -> {
                showLoading()
            }
            is DepartmentPickerContract.Effect.HideLoading -> {
                hideLoading()
            }
            else -> {}
        }
    }


}
