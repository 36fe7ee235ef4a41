/*
 * Loads one org node, optionally after refreshing the org structure, then posts the node as a side
 * effect and reduces the page state to its children. invoke checks the id, wraps the fetch as a
 * source flow, shows loading when collection starts, and maps that flow through MappedNodeFlow.
 * Its NodeFlowCollector records the node on the view model and passes the node's children to
 * NodesCollector. Loading is hidden either after a successful reduce or in the catch block on
 * failure.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.services.flowex.FlowBinder
import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import org.orbitmvi.orbit.syntax.Syntax

/**
 * 加载指定组织节点, 发出节点数据并以其子节点更新页面状态
 * 需要切换组织时, 先等待切换请求完成再取目标节点
 */
class LoadOrgNodeIntent(
    private val orgNodeId: Long,
    private val isSwitchOrg: Boolean,
    private val viewModel: OrgStructViewModel,
    private val isShowLoading: Boolean,
    private val isForward: Boolean,
) {

    suspend operator fun invoke(syntax: Syntax<ProjectPageState, ViewEffect>) {
        // Zero or negative ids get a toast and return before any request or loading effect.
        if (orgNodeId <= 0) {
            syntax.postSideEffect(ViewEffect.Toast2("参数非法"))
            return
        }
        val nodeFlow = FlowBinder.bind {
            coroutineScope {
                val targetNode = async(start = CoroutineStart.LAZY) {
                    fetchTargetNode(viewModel, orgNodeId)
                }
                // Without a switch, only the lazy fetch runs, started by the await below.
                val refreshOrgIntent = if (isSwitchOrg) {
                    async { refreshOrgStruct(viewModel) }
                } else {
                    null
                }
                // The node fetch is lazy, so it starts only after the org refresh finishes.
                // Under coroutineScope, a failure in
                // either one cancels the other and fails the flow.
                refreshOrgIntent?.await()
                // Its result, which may be null, is the value of the whole block.
                targetNode.await()
            }
        }.onStart {
            // onStart runs when collection begins, so loading shows before either request starts.
            if (isShowLoading) {
                syntax.postSideEffect(ViewEffect.ShowLoading)
            }
        }
        // The catch sits after the mapping, so it also handles exceptions thrown in
        // NodeFlowCollector, but not those thrown inside NodesCollector below it.
        MappedNodeFlow(nodeFlow, viewModel, syntax, isForward)
            .catch { e ->
                if (e is ErrorResponse) {
                    syntax.postSideEffect(ViewEffect.Toast2(e.message))
                }
                if (isShowLoading) {
                    syntax.postSideEffect(ViewEffect.HiddenLoading)
                }
            }
            .collect(NodesCollector(
                isShowLoading = isShowLoading,
                syntax = syntax,
            ))
    }

    /**
     * Each collect re-collects the source and so runs the fetch again.
     */
    private class MappedNodeFlow(
        private val source: Flow<AddressBookNode?>,
        private val viewModel: OrgStructViewModel,
        private val syntax: Syntax<ProjectPageState, ViewEffect>,
        private val isForward: Boolean,
    ) : Flow<List<AddressBookNode>?> {

        override suspend fun collect(
            collector: FlowCollector<List<AddressBookNode>?>
        ) {
            source.collect(
                NodeFlowCollector(
                    downstream = collector,
                    viewModel = viewModel,
                    syntax = syntax,
                    isForward = isForward,
                )
            )
        }
    }

    private class NodeFlowCollector(
        private val downstream: FlowCollector<List<AddressBookNode>?>,
        private val viewModel: OrgStructViewModel,
        private val syntax: Syntax<ProjectPageState, ViewEffect>,
        private val isForward: Boolean,
    ) : FlowCollector<AddressBookNode?> {

        override suspend fun emit(value: AddressBookNode?) {
            // A null node skips the current-node assignment and the NodeData effect, but null is
            // still sent downstream, so structData becomes null.
            value?.let { viewModel.assignCurrentNode(it) }
            value?.let {
                syntax.postSideEffect(ViewEffect.NodeData(it, isForward))
            }
            // Runs after the view model and effect are updated, so the state reduce comes last.
            downstream.emit(value?.nodeChildren)
        }
    }

    private class NodesCollector(
        private val isShowLoading: Boolean,
        private val syntax: Syntax<ProjectPageState, ViewEffect>,
    ) : FlowCollector<List<AddressBookNode>?> {

        override suspend fun emit(value: List<AddressBookNode>?) {
            collectNodes(value)
        }

        suspend fun collectNodes(value: List<AddressBookNode>?) {
            // Mirrors the catch path, so loading is hidden on success as well as on failure.
            if (isShowLoading) {
                syntax.postSideEffect(ViewEffect.HiddenLoading)
            }
            syntax.reduce {
                reduceToNodes(value, state)
            }
        }

        companion object {

            /**
             * Copies the state, keeping other fields, and sets refreshToken to the current time.
             */
            fun reduceToNodes(
                value: List<AddressBookNode>?,
                state: ProjectPageState,
            ): ProjectPageState =
                state.copy(
                    type = 1,
                    structData = value,
                    refreshToken = System.currentTimeMillis(),
                )
        }
    }
}
