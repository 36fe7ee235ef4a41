/*
 * Lets the user walk down a department tree and returns the chosen node to whoever listens on the
 * "departmentPicker" event bus channel. The view model is built from the intent's unit id plus the
 * project service's enterprise flag and workspace id. initView binds render and handlerEffect to
 * it and then starts the load. Each state either lists the current node's children and may push a
 * breadcrumb, or, once finished, posts the node with the breadcrumb trail as JSON and closes.
 * Tapping a breadcrumb hands its tree node back to the view model.
 */
package cn.obbenix.frame.ui

import adapter.NodeListAdapter
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import cn.obbenix.base.BaseApp
import cn.obbenix.resources.R
import contract.DepartmentPickerEffect
import contract.DepartmentPickerState
import cn.obbenix.frame.databinding.ActivityDepartmentPickerBinding
import cn.obbenix.frame.pojo.BreadCrumb
import cn.obbenix.frame.pojo.OrganizationData
import cn.obbenix.frame.pojo.TreeBean
import cn.obbenix.frame.ui.base.BreadCrumbWrapperActivity
import cn.obbenix.frame.viewmodule.DepartmentPickerViewModel
import cn.obbenix.services.ServiceManager
import cn.obbenix.services.flowex.bind
import cn.obbenix.ui.weights.SimpleDividerDecoration
import cn.obbenix.user_services.services.ProjectManagerService
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import util.DensityUtils
import ext.setup
import item.DepartmentItem
import json.GsonHolder

class DepartmentPickerActivity : BreadCrumbWrapperActivity<ActivityDepartmentPickerBinding>() {

    /**
     * May be null when the service is not registered, in which case the view model gets false for
     * the enterprise flag and a null workspace id.
     */
    val projectManagerService: ProjectManagerService? by lazy {
        ServiceManager.getInstance().getService(ProjectManagerService::class.java)
    }

    /**
     * The factory reads unitId lazily, so the intent extra is read only when the view model is
     * first created.
     */
    val viewModel: DepartmentPickerViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(DepartmentPickerViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return DepartmentPickerViewModel(
                        unitId,
                        projectManagerService?.getIsEntApp() == true,
                        projectManagerService?.getWorkspaceId(),
                    ) as T
                }
                return super.create(modelClass)
            }
        }
    }

    private val groupAdapter: GroupAdapter<GroupieViewHolder> by lazy { GroupAdapter() }
    val nodeAdapter: NodeListAdapter by lazy { NodeListAdapter() }

    /**
     * Falls back to 0 when the caller passed no "unitId" extra.
     */
    val unitId: Long by lazy { intent.getLongExtra("unitId", 0L) }


    override fun getPrimaryRecyclerView(): RecyclerView? = getBinding()?.breadCrumbRecycler

    override fun getLayout(): Int = R.layout.activity_department_picker

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Registered before loadDepartments is called at the end of initView, so states and
        // effects produced by the load reach render and handlerEffect.
        viewModel.bind(this, ::render, ::handlerEffect)
        // nodeAdapter is one group inside groupAdapter, so later calls to nodeAdapter.update
        // change only this section of the list.
        groupAdapter.add(nodeAdapter)
        getBinding()?.recyclerView?.let {
            it.setup(
                groupAdapter, decoration = SimpleDividerDecoration(
                    Color.parseColor("#f6f6f6f6"),
                    DensityUtils.toPx(1, BaseApp.instance).toInt(),
                    DensityUtils.toPx(16, BaseApp.instance).toInt(),
                    DensityUtils.toPx(16, BaseApp.instance).toInt()
                )
            )
        }
        viewModel.loadDepartments()
    }


    /**
     * A null crumb, or one without a tree node, is ignored.
     */
    override fun onBreadCrumbSelected(breadCrumb: BreadCrumb?) {
        breadCrumb?.treeBean?.let {
            viewModel.selectNode(it, false)
        }
    }

    /**
     * Nothing is drawn unless the state has a current node whose item is non-null.
     */
    fun render(state: DepartmentPickerState) {
        state.currentNode?.let { treeNode ->
            treeNode.item?.let { node ->
                if (state.isFinished) {
                    returnResult(node)
                } else {
                    if (state.appendBreadCrumb) {
                        // A missing id becomes 0 and a missing name an empty label in the crumb.
                        addBreadCrumb(
                            BreadCrumb(
                                node.id ?: 0L,
                                node.nodeName ?: "",
                                false,
                                treeBean = treeNode
                            ), false
                        )
                    }
                    val children = treeNode.children
                    val items = mutableListOf<DepartmentItem>()
                    // When the node has no children list, an empty list is passed to update and
                    // the shown items are cleared.
                    children?.forEach {
                        items.add(DepartmentItem(it, viewModel))
                    }
                    nodeAdapter.update(items)
                }
            }
        }
    }

    fun returnResult(treeBean: TreeBean) {
        // The result carries the whole breadcrumb trail as it stands at this moment, alongside the
        // picked node.
        val result = OrganizationData(treeBean, breadCrumbList)
        // The picked department is handed back to the caller as JSON
        LiveEventBus.get<String>("departmentPicker").post(
            GsonHolder.getInstance().adapter(OrganizationData::class.java).lenient().toJson(result)
        )
        // The activity closes right after posting, so the picker yields at most one result per
        // finished state.
        finish()
    }

    fun handlerEffect(effect: DepartmentPickerEffect) {
        // Effects other than showing and hiding the loading indicator are ignored here.
        when (effect) {
            is DepartmentPickerEffect.ShowLoading -> {
                showLoading()
            }
            is DepartmentPickerEffect.HideLoading -> {
                hideLoading()
            }
            else -> {}
        }
    }


}
