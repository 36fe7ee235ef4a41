package cn.obbenix.frame.viewmodule

import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.services.ServiceManager
import cn.obbenix.services.flowex.FlowSupport
import cn.obbenix.user_services.services.ProjectManagerService
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import repository.SectorRepository
import sector.SectorSideEffect
import sector.SectorState

/**
 * 部门详情ViewModule
 */
class SectorViewModel(
    private val nodeId: Long,
    private val parentNameList: List<String>?
) : BaseViewModel(), ContainerHost<SectorState, SectorSideEffect> {
    override val container: Container<SectorState, SectorSideEffect> = container(SectorState())

    internal val repository by lazy { SectorRepository() }
    val projectManagerService by lazy { ServiceManager.getInstance().getService(ProjectManagerService::class.java) }

    /*
    *
    * 更改当前部分名称
    *
    * */
    fun renameNode(newNodeName: String?) = intent {
        // A null or empty name returns before any request is built, and no toast is posted.
        if (newNodeName.isNullOrEmpty()) {
            return@intent
        }
        val req = hashMapOf<String, Any>(
            "nodeId" to nodeId,
            "name" to newNodeName
        )
        // On success the detail is reloaded without the loading indicator. Only ErrorResponse
        // failures reach the user; other exceptions end the flow silently.
        FlowSupport
            .requestFlow { repository.updateNodeName(req) }
            .catch { e ->
                if (e is ErrorResponse) {
                    // A null message becomes an empty toast text.
                    postSideEffect(SectorSideEffect.Toast(e.message ?: ""))
                }
            }
            .collect {
                //发送部门详情更改
                loadDetail(false)
            }
    }

    /*
    *
    * 监听用户修改部门
    *
    * */
    fun observeNodeIds() = intent {
        FlowSupport.requestFlow {
            // ShowLoading is posted inside the request block, and HideLoading is posted on both
            // the error and the success path.
            postSideEffect(SectorSideEffect.ShowLoading())
            // If no detail has been loaded yet, node id 0 is queried.
            repository.queryNodeIds(listOf(state.detail?.nodeId ?: 0L))
        }.catch { e ->
            when (e) {
                is ErrorResponse -> if (e.code == 400) {
                    // A 400 response finishes with a failed Complete carrying the message instead
                    // of a toast.
                    postSideEffect(SectorSideEffect.Complete(false, e.message))
                } else {
                    postSideEffect(SectorSideEffect.Toast(e.message ?: ""))
                }
                else -> {
                }
            }
            postSideEffect(SectorSideEffect.HideLoading())
        }.collect {
            postSideEffect(SectorSideEffect.HideLoading())
            postSideEffect(SectorSideEffect.Complete())
        }
    }

    /*
    *
    * 加载部门详情信息
    *
    * */
    fun loadDetail(isShowLoad: Boolean = true) = intent {
        FlowSupport.requestFlow {
            // This intent is passed on so that loading effects go through the same container.
            FetchDepartmentDetail(isShowLoad, this, this@SectorViewModel).invoke()
        }.catch {
            // Errors emit no value, so the previous detail stays in state.
            DepartmentDetailErrorHandler(this@intent, isShowLoad).invoke(this, it)
        }.collect {
            reduce { state.copy(detail = it) }
        }
    }

    /*
    *
    * 面包屑切换部门
    *
    * */
    fun selectNode(node: String?) = intent {
        if (node.isNullOrEmpty()) {
            return@intent
        }
        // The node text is only a guard. The reload always uses this view model's nodeId.
        loadDetail(false)
    }

    /*
    *
    * 获取用户提交nodeId
    *
    * */
    fun getNodeIdValue() = nodeId

    /*
    *
    * 获取用户提交parentNodeList
    *
    * */
    fun getParentNameListValue() = parentNameList

    /*
    *
    * 监听部门详情信息
    *
    * */
    fun observeDepartmentDetail() = intent {
        FlowSupport.requestFlow {
            // isShowLoad keeps its default of false here, so no loading indicator is shown.
            FetchDepartmentDetail(intent = this, model = this@SectorViewModel).invoke()
        }.catch {
            DepartmentDetailErrorHandler(intent = this@intent).invoke(this, it)
        }.map { detail ->
            detail to getParentNameListValue()
        }.collect { (detail, parentNames) ->
            reduce { state.copy(detail = detail, parentNameList = parentNames) }
        }
    }

    /*
    *
    * 修改部门名称
    *
    * */
    fun saveNodeName(node: String?) = intent {
        // Only updates state; no request is sent.
        reduce { state.copy(nodeName = node) }
    }

}
