/*
 * Loads a department tree for a picker screen and keeps the current selection in Orbit MVI state.
 * loadDepartments posts a loading effect and requests either an organization tree or a project
 * tree for unitId. It passes the response through small Flow wrappers that reduce it to one
 * TreeBean and then to a TreeNode. NodeCollector takes each node, hides loading and writes the
 * node into state, while an upstream failure only hides loading. selectNode separately copies the
 * tapped node and its navigation flags into state.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.frame.pojo.OrganizationTreeBean
import cn.obbenix.frame.pojo.ProjectTreeBean
import cn.obbenix.frame.pojo.TreeBean
import cn.obbenix.frame.pojo.TreeNode
import cn.obbenix.frame.pojo.toTreeNode
import cn.obbenix.services.flowex.requestFlow
import contract.DepartmentPickerEffect
import contract.DepartmentPickerState
import datasource.DepartmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container

/**
 * unitId is sent as the "unitId" request parameter, isEntApp chooses between the two trees, and
 * workspaceId is read only by the project-tree filter.
 */
class DepartmentPickerViewModel(
    private val unitId: Long,
    private val isEntApp: Boolean,
    private val workspaceId: Long?
) : BaseViewModel(), ContainerHost<DepartmentPickerState, DepartmentPickerEffect> {
    override val container: Container<DepartmentPickerState, DepartmentPickerEffect> = container(DepartmentPickerState())

    /**
     * Created on first use, which happens inside the request lambdas of loadDepartments.
     */
    private val repository by lazy {
        DepartmentRepository()
    }

    /**
     * 选择click事件
     * @param bean 选中节点数据
     * @param isToNext 切换下一级
     */
    fun selectNode(bean: TreeNode<TreeBean>, isToNext: Boolean = true, isClickRoot: Boolean = false) = intent {
        // copy takes these arguments by position, so their order must match the first three
        // parameters of the state's copy.
        reduce {
            state.copy(bean, isToNext, isClickRoot)
        }
    }

    /**
     * 根据应用类型加载部门树
     * 企业应用：加载组织架构树
     * 项目应用：加载项目树，只保留包含当前工作空间的数据，并简化为根节点单位、子节点项目树
     */
    fun loadDepartments() = intent {
        postSideEffect(DepartmentPickerEffect.ShowLoading())
        var flowOfTreeNode: Flow<TreeNode<TreeBean>>
        // Enterprise path: the request result, then its tree field, then a TreeNode.
        if (isEntApp) {
            flowOfTreeNode = OrganizationTreeFlow(
                requestFlow { repository.getOrganizationTree(mapOf("unitId" to unitId)) }).let {
                TreeNodeFlow(
                    it
                )
            }
        } else {
            // Project path: request, keep only responses that list this workspace, drop nulls,
            // wrap the tree in a unit root, then convert it to a TreeNode.
            val flowOfProjectTreeOriginal = requestFlow { repository.getProjectTree(mapOf("unitId" to unitId)) }
            val flowOfProjectTreeFiltered = WorkspaceFilterFlow(flowOfProjectTreeOriginal, this@DepartmentPickerViewModel).filterNotNull()
            flowOfTreeNode = TreeNodeFlow(ProjectTreeFlow(flowOfProjectTreeFiltered))
        }
        // Any failure hides loading.
        flowOfTreeNode.catch { cause ->
            postSideEffect(DepartmentPickerEffect.HideLoading())
        }.collect(NodeCollector(this))
    }

    /**
     *  按项目选时过滤数据
     */
    private class WorkspaceFilterFlow(private val flowOfProjectTree: Flow<ProjectTreeBean?>,  private val viewModel: DepartmentPickerViewModel) : Flow<ProjectTreeBean?> {
        override suspend fun collect(collector: FlowCollector<ProjectTreeBean?>) {
            flowOfProjectTree.collect {
                //添加工作空间/项目筛选
                val item = it
                val projects = item?.workspaceList?.map { it.workspaceId }
                // A null response or a null workspaceList makes the comparison false, so it is
                // dropped. For example, with workspace ids [3, 7] and workspaceId 7 the bean
                // passes, but with workspaceId 5 nothing is emitted and state stays as it was.
                if (projects?.contains(viewModel.workspaceId) == true) collector.emit(item)
            }
        }
    }


    /**
     *  获取后端接口（项目树数据，ProjectTreeBean）简化数据结构，获取其中的子树（TreeBean）数据
     */
    private class ProjectTreeFlow(private val flowOfProjectTree: Flow<ProjectTreeBean>) : Flow<TreeBean?> {
        override suspend fun collect(collector: FlowCollector<TreeBean?>) {
            flowOfProjectTree.collect {
                // Takes the first entry in list order whose tree is non-null, whatever its
                // workspaceId, and gives null when no entry has one.
                val tree = it.workspaceList?.firstNotNullOfOrNull { it.tree }
                collector.emit(
                    tree?.let { treeBean ->
                        TreeBean(
                            id = it.unitId,
                            nodeName = it.unitName,
                            childNodes = listOf(treeBean)
                        )
                    }
                )
            }
        }
    }

    /**
     * 将TreeBean转成树型结构TreeNode
     */
    private class TreeNodeFlow(private val flowOfTree: Flow<TreeBean?>) : Flow<TreeNode<TreeBean>> {
        override suspend fun collect(collector: FlowCollector<TreeNode<TreeBean>>) {
            // A null TreeBean is passed to toTreeNode as it is.
            flowOfTree.collect { collector.emit(it.toTreeNode()) }
        }
    }

    /**
     * 取出组织架构数据中的TreeBean
     */
    private class OrganizationTreeFlow(private val flowOfTree: Flow<OrganizationTreeBean?>) : Flow<TreeBean?> {
        override suspend fun collect(collector: FlowCollector<TreeBean?>) {
            // Emits null when the response or its tree is null.
            flowOfTree.collect { collector.emit(it?.tree) }
        }
    }

    private inner class NodeCollector(
        private val intent: Syntax<DepartmentPickerState, DepartmentPickerEffect>
    ) : FlowCollector<TreeNode<TreeBean>> {
        /**
         * Runs once for each emitted node, hiding loading before it reduces. Here copy replaces
         * the state's first parameter with the node, by position.
         */
        override suspend fun emit(value: TreeNode<TreeBean>) {
            intent.postSideEffect(DepartmentPickerEffect.HideLoading())
            intent.reduce { state.copy(value) }
        }

    }
}
