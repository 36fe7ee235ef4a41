/*
 * Drives a department detail screen through an Orbit container: each public method starts an
 * intent that calls SectorRepository or the project manager service, reduces the result into
 * SectorState and posts SectorSideEffect events for loading, messages and completion. Requests go
 * through requestFlow and each call catches its own failures. ErrorResponse failures become
 * messages, while other throwables end that flow without one. The internal extension functions
 * hand the work to small callable classes that split a load into a fetch step, an error handler
 * and a FlowCollector that hides loading and reduces state. nodeId is fixed at construction and
 * names the department for renaming and sector fetches.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.DepartmentDetail
import cn.obbenix.frame.pojo.MemberItem
import cn.obbenix.frame.pojo.OrganizationData
import cn.obbenix.frame.pojo.RefreshDataType
import cn.obbenix.frame.pojo.Sector
import cn.obbenix.frame.pojo.TreeBean
import cn.obbenix.services.ServiceManager
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.user_services.services.ProjectManagerService
import json.GsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import repository.SectorRepository
import sector.SectorSideEffect
import sector.SectorState

/**
 * 部门详情ViewModule
 */
class SectorViewModel(
    internal val nodeId: Long,
    private val parentNameList: List<String>?
) : BaseViewModel(), ContainerHost<SectorState, SectorSideEffect> {
    /**
     * State starts as a default SectorState(). Every reduce below copies it, so any field not
     * named in a copy keeps its earlier value.
     */
    override val container: Container<SectorState, SectorSideEffect> = container(SectorState())

    /**
     * Created on first use and shared by every intent here. The extension functions and helper
     * classes reach it through their viewModel reference.
     */
    internal val repository by lazy { SectorRepository() }
    /**
     * Looked up on first use and may be null, so BreadCrumbProducer reads it with a safe call.
     */
    val projectManagerService by lazy { ServiceManager.getInstance().getService(ProjectManagerService::class.java) }

    /*
    *
    * 更改当前部分名称
    *
    * */
    fun renameNode(newNodeName: String?) = intent {
        // A null or empty name ends the intent before any request, so nothing is posted.
        if (newNodeName.isNullOrEmpty()) {
            return@intent
        }
        val req = hashMapOf<String, Any>(
            "nodeId" to nodeId,
            "name" to newNodeName
        )
        // Only ErrorResponse failures reach the user, as a toast. Any other throwable is consumed
        // by catch with no side effect, and collect then never runs.
        requestFlow { repository.updateNodeName(req) }
            .catch { e ->
                if (e is ErrorResponse) {
                    postSideEffect(SectorSideEffect.Toast(e.message ?: ""))
                }
            }
            .collect {
                //发送部门详情更改
                loadDetail(false)
                postSideEffect(SectorSideEffect.Saved(RefreshDataType.UPDATE))
            }
    }

    /*
    *
    * 监听用户修改部门
    *
    * */
    fun observeNodeIds() = intent {
        requestFlow {
            // ShowLoading is posted inside the request block, so it fires only when collect starts
            // the flow.
            postSideEffect(SectorSideEffect.ShowLoading())
            // Until a detail has been reduced into state, this queries node id 0.
            repository.queryNodeIds(listOf(state.detail?.nodeId ?: 0L))
        }.catch { e ->
            when (e) {
                is ErrorResponse -> if (e.code == 400) {
                    // A 400 ErrorResponse becomes a failed Complete carrying the message, and
                    // other ErrorResponse codes become a toast. Non-ErrorResponse failures post
                    // nothing but the HideLoading below.
                    postSideEffect(SectorSideEffect.Complete(false, e.message))
                } else {
                    postSideEffect(SectorSideEffect.Toast(e.message ?: ""))
                }
                else -> {
                }
            }
            // Runs for every caught failure, so the indicator posted before the query is cleared.
            postSideEffect(SectorSideEffect.HideLoading())
        }.collect {
            // On success, loading is hidden before Complete() is posted with its default
            // arguments.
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
        // isShowLoad goes to both the fetch and the error handler, so the same flag governs
        // whether a loading indicator is shown and whether it is cleared.
        requestFlow {
            FetchDepartmentDetail(isShowLoad, this, this@SectorViewModel).invoke()
        }.catch {
            DepartmentDetailErrorHandler(this@intent, isShowLoad).invoke(this, it)
        }.collect {
            // Only detail changes here. parentNameList is set by observeDepartmentDetail.
            reduce { state.copy(detail = it) }
        }
    }

    /*
    *
    * 面包屑切换部门
    *
    * */
    fun selectNode(node: String?) = intent {
        // Only whether node is empty matters. The reload that follows uses nodeId, not node.
        if (node.isNullOrEmpty()) {
            return@intent
        }
        loadDetail(false)
    }

    /** Adds a department named [newNodeName] under this one. */
    fun addSubSector(newNodeName: String?) = intent {
        // A null name is passed on as an empty string.
        SectorLoadLambda(newNodeName.orEmpty(), this@SectorViewModel)(this)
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
        // Follows the same fetch and error path as loadDetail, but pairs each detail with the
        // parentNameList given at construction so both land in state in one reduce.
        requestFlow {
            // Relies on the helper's default arguments, while loadDetail passes isShowLoad
            // explicitly.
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
        // Only records the typed name in state. Nothing is sent until renameNode is called.
        reduce { state.copy(nodeName = node) }
    }

}

/**
 * Runs LoadingFlow inside a new intent, passing the intent's Syntax so the helper can post effects
 * and reduce.
 */
internal fun SectorViewModel.loadDetail(isShowLoad: Boolean) = intent {
    LoadingFlow(isShowLoad, this@loadDetail)(this)
}

/**
 * Parses json on Dispatchers.Default through BreadCrumbFlow, then stores the resulting tree and
 * crumb names.
 */
internal fun SectorViewModel.loadBreadCrumb(json: String?) = intent {
    BreadCrumbFlow(json, this@loadBreadCrumb)(this)
}

/** The department with its heads: fetched, turned into the sector, its heads and its parent, and kept. */
internal fun SectorViewModel.loadSector() = intent {
    // Builds a cold flow only. Nothing is fetched until the SectorTripleFlow built from it is
    // collected below.
    val sector = requestFlow { SectorFetcher(this, this@loadSector)() }
        .catch { SectorErrorHandler(this@intent)(this, it) }
    SectorTripleFlow(sector, this@loadSector).collect(SectorCollector(this))
}

/** The members picked for the department (the supervisor picker's JSON answer). */
internal fun SectorViewModel.loadMembers(json: String?) = intent {
    LoadMembersIntent(json)(this)
}

/**
 * Loads the department detail with an optional loading indicator. The fetch runs through
 * requestFlow, failures go to DepartmentDetailErrorHandler and results go to DetailCollector.
 */
private class LoadingFlow(
    private val isShowLoad: Boolean,
    private val viewModel: SectorViewModel
) {
    suspend operator fun invoke(intent: Syntax<SectorState, SectorSideEffect>) {
        val detailFlow = requestFlow { FetchDepartmentDetail(isShowLoad, intent, viewModel)() }
            .catch { DepartmentDetailErrorHandler(intent, isShowLoad)(this, it) }

        detailFlow.collect(DetailCollector(isShowLoad, intent))
    }

    private class DetailCollector(
        private val isShowLoad: Boolean,
        private val intent: Syntax<SectorState, SectorSideEffect>
    ) : FlowCollector<DepartmentDetail> {
        override suspend fun emit(value: DepartmentDetail) {
            applyDetail(value)
        }

        private suspend fun applyDetail(detail: DepartmentDetail) {
            // HideLoading is posted only when isShowLoad is true, matching whether the fetch was
            // asked to show loading.
            if (isShowLoad) intent.postSideEffect(SectorSideEffect.HideLoading())
            intent.reduce { state.withDetail(detail) }
        }
    }

    companion object {
        private fun SectorState.withDetail(detail: DepartmentDetail): SectorState {
            return copy(
                detail = detail,
            )
        }
    }
}

private class BreadCrumbFlow(
    private val json: String?,
    private val viewModel: SectorViewModel
) {
    suspend operator fun invoke(intent: Syntax<SectorState, SectorSideEffect>) {
        val producer = BreadCrumbProducer(json, viewModel)
        // The producer runs on Dispatchers.Default, while BreadCrumbCollector reduces in the
        // collecting coroutine's context.
        flow { producer(this) }
            .flowOn(Dispatchers.Default)
            .collect(BreadCrumbCollector(intent))
    }

    private class BreadCrumbProducer(
        private val json: String?,
        private val viewModel: SectorViewModel
    ) {
        @Suppress("UNCHECKED_CAST")
        suspend operator fun invoke(collector: FlowCollector<Pair<TreeBean?, List<String>?>>) {
            // Any exception during parsing or the service call is caught and emitted as null to
            // null. The collector still marks breadcrumbs finished, with both values cleared.
            try {
                val parent = mutableListOf<String>()
                val projectManagerService = viewModel.projectManagerService
                val organizationData = json?.let {
                    GsonHolder.getInstance().adapter(OrganizationData::class.java).lenient().fromJson(it)
                }
                organizationData?.breadCrumbs?.let {
                    // breadCrumbs is itself a JSON string, so it is parsed a second time as a
                    // list. The unchecked cast assumes its items are strings.
                    val parentList = GsonHolder.getInstance()
                        .adapter(List::class.java)
                        .lenient()
                        .fromJson(it) as List<String>?
                    if (parentList != null) parent.addAll(parentList)
                }
                // The current node's name is appended last, or an empty string when json or its
                // tree is missing. Example: a breadCrumbs array of A and B with tree name C gives
                // [A, B, C]. That becomes [B, C] when getIsEntApp() returns false, while a null
                // service keeps all three.
                parent.add(organizationData?.tree?.nodeName ?: "")
                // With a single crumb nothing is removed, so the current node's entry is kept.
                if (parent.size > 1) {
                    // Outside the enterprise app the first crumb is dropped
                    if (projectManagerService?.getIsEntApp() == false) parent.removeAt(0)
                }
                collector.emit(organizationData?.tree to parent)
            } catch (e: Exception) {
                collector.emit(null to null)
            }
        }
    }

    private class BreadCrumbCollector(
        private val intent: Syntax<SectorState, SectorSideEffect>
    ) : FlowCollector<Pair<TreeBean?, List<String>?>> {
        override suspend fun emit(value: Pair<TreeBean?, List<String>?>) {
            applyBreadCrumbs(value)
        }

        private suspend fun applyBreadCrumbs(value: Pair<TreeBean?, List<String>?>) {
            intent.reduce { state.withBreadCrumbs(value) }
        }
    }

    companion object {
        /**
         * Sets breadCrumbFinish to true even when both values are null.
         */
        private fun SectorState.withBreadCrumbs(value: Pair<TreeBean?, List<String>?>): SectorState {
            return copy(
                breadCrumbsList = value.second,
                treeBean = value.first,
                breadCrumbFinish = true
            )
        }
    }
}

internal class SectorFetcher(
    private val intent: Syntax<SectorState, SectorSideEffect>,
    private val viewModel: SectorViewModel
) {
    /**
     * ShowLoading is posted when the flow is collected, before fetching the sector for the view
     * model's nodeId.
     */
    suspend operator fun invoke(): HttpResponse<Sector> {
        intent.postSideEffect(SectorSideEffect.ShowLoading())
        return viewModel.repository.fetchSector(nodeId = viewModel.getNodeIdValue())
    }
}

internal class SectorErrorHandler(
    private val intent: Syntax<SectorState, SectorSideEffect>
) {
    suspend operator fun invoke(collector: FlowCollector<Sector>, exception: Throwable) {
        // Only an ErrorResponse shows its message, but HideLoading is posted for every failure so
        // the indicator from SectorFetcher is cleared. The collector is not used, so nothing is
        // emitted after a failure.
        if (exception is ErrorResponse) intent.postSideEffect(SectorSideEffect.ShowError(exception.message ?: ""))
        intent.postSideEffect(SectorSideEffect.HideLoading())
    }
}

internal class SectorCollector(
    private val intent: Syntax<SectorState, SectorSideEffect>
) : FlowCollector<Triple<Sector?, ArrayList<MemberItem>, TreeBean>> {
    override suspend fun emit(value: Triple<Sector?, ArrayList<MemberItem>, TreeBean>) {
        applySector(value)
    }

    private suspend fun applySector(value: Triple<Sector?, ArrayList<MemberItem>, TreeBean>) {
        // Hides the indicator SectorFetcher showed before the result is stored.
        intent.postSideEffect(SectorSideEffect.HideLoading())
        intent.reduce { state.withSectorTree(value) }
    }

    companion object {
        private fun SectorState.withSectorTree(value: Triple<Sector?, ArrayList<MemberItem>, TreeBean>): SectorState {
            // Breadcrumbs are taken from the tree's parentNameList, and breadCrumbFinish is set to
            // false, whereas BreadCrumbFlow sets it to true.
            return copy(
                sector = value.first,
                managerList = value.second,
                treeBean = value.third,
                breadCrumbsList = value.third.parentNameList,
                breadCrumbFinish = false
            )
        }
    }
}
