/*
 * Loads an address-book organization tree, tags its nodes and publishes both the nested tree and a
 * flat or filtered list through an Orbit container. loadNodes fetches the tree and the SHOW_TAG
 * setting at the same time. It marks the tree, records each node's flags in nodeFlags and caches
 * the visible copy in nodes. selectNode, loadLabels and search rebuild displayNodes from that
 * cached nodes list and reapply the current keyword. toggleNode fetches feature codes for one
 * node, caches them and reports the node id to the UI.
 */
package cn.obbenix.frame.viewmodule

import addressbook.AddressBookRepository
import addressbook2.AddressBookNodeUtils
import addressbook2.PermissionCache
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.services.flowex.FlowBinder
import cn.obbenix.services.locator.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class AddressBookOrgTreeViewModel : BaseViewModel(), ContainerHost<OrgTreeState, UiEvent> {
    private val api by lazy { AddressBookRepository() }
    private val projectService by lazy { ServiceLocator.getInstance().getService(ProjectManagerService::class.java) }
    /**
     * Tree as last shown. When labels are hidden its flags are empty, while nodeFlags keeps the
     * flags from loadNodes, keyed by nodeCode, so the labels can be restored.
     */
    private var nodes: List<AddressBookNode> = emptyList()
    private var nodeFlags: Map<String, List<String>> = emptyMap()
    override val container = container<OrgTreeState, UiEvent>(OrgTreeState())
    var showLabel = true
        private set

    fun selectNode(nodeCode: String?) = intent {
        // The expansion change is written back to nodes, so later searches and label toggles keep
        // it.
        nodes = AddressBookNodeUtils.toggleExpansionAll(nodes, nodeCode)
        val keyword = state.searchKeyword
        reduce {
            state.copy(
                treeNodes = nodes,
                displayNodes = if (keyword.isNullOrBlank()) AddressBookNodeUtils.flattenTree(nodes) else AddressBookNodeUtils.search(nodes, keyword)
            )
        }
    }

    /**
     * Recursively copies the tree. Each node takes its flags from nodeFlags when its code is
     * there, otherwise its own. When show is false the flags are emptied. A null list gives an
     * empty list.
     */
    private fun buildVisibleNodes(nodes: List<AddressBookNode>?, show: Boolean): List<AddressBookNode> {
        return nodes?.map { node ->
            val flags = if (node.nodeCode != null) nodeFlags[node.nodeCode] ?: node.flags else node.flags
            node.copy(
                flags = if (show) flags else emptyList(),
                nodeChildren = node.nodeChildren?.let { children -> buildVisibleNodes(children, show) },
            )
        }.orEmpty()
    }

    /**
     * 构建当前加载列表节点标签数据
     */
    private fun buildFlagMap(nodes: List<AddressBookNode>?): Map<String, List<String>> {
        return buildMap { collectFlags(nodes) }
    }

    /**
     * Depth-first walk. A node without nodeCode is not recorded, but its children are still
     * visited. With duplicate codes, the node visited last wins.
     */
    private fun MutableMap<String, List<String>>.collectFlags(nodes: List<AddressBookNode>?) {
        nodes?.forEach { node ->
            node.nodeCode?.let { nodeCode ->
                put(nodeCode, node.flags.orEmpty())
            }
            collectFlags(node.nodeChildren)
        }
    }


    fun isProjectWorkspace(): Boolean {
        return projectService?.getWorkspaceType() == ProjectManagerService.ROLE_ENT
    }

    fun loadNodes() = intent {
        FlowBinder
            .bind {
                coroutineScope {
                    // Both requests run concurrently. runCatching keeps a failed setting call from
                    // cancelling the tree load. A failed tree call still reaches catch below.
                    val showTagJob = async {
                        runCatching { api.getSetting("SHOW_TAG") }
                    }
                    val treeJob = async {
                        api.getOrgTree(emptyMap())
                    }
                    val nodes = treeJob.await()
                    val showLabelResult = showTagJob.await()
                    // A null value, from a failed or unsuccessful response, counts as true, so
                    // labels show by default. Only "false" in any case hides them.
                    showLabel = showLabelResult.getOrNull()
                        ?.takeIf { it.isSuccessful }
                        ?.data.parseBoolean()
                    nodes
                }
            }
            .onStart { postSideEffect(UiEvent.ShowLoading) }
            .catch {
                postSideEffect(UiEvent.HiddenLoading)
                if (it is ErrorResponse) postSideEffect(UiEvent.Toast(it.message))
            }
            .collect {
                val projectId = projectService?.getOuId()
                val markList = AddressBookNodeUtils.markTree(it, projectId, !isProjectWorkspace())
                // Built from markList before buildVisibleNodes may clear the flags, so the full
                // flags are kept.
                nodeFlags = buildFlagMap(markList)
                nodes = buildVisibleNodes(markList, showLabel)
                // The keyword is reset because displayNodes now holds the whole flattened tree.
                reduce {
                    state.copy(
                        state = 2,
                        treeNodes = nodes,
                        displayNodes = AddressBookNodeUtils.flattenTree(nodes),
                        searchKeyword = null,
                    )
                }
                postSideEffect(UiEvent.HiddenLoading)
            }
    }

    fun toggleNode(node: AddressBookNode) = intent {
        // True when both the workspace and the node are project workspaces, or the node's ouId
        // differs from the current one. It picks which feature-code call runs, by orgNodeId or by
        // workspaceId, and is sent back in the success event.
        val isPenetrate = (isProjectWorkspace() && node.isProjectWorkspace()) || (node.ouId != projectService?.getOuId())
        FlowBinder
            .bind {
                if (isPenetrate) api.getFeatureCodesV1(node.orgNodeId) else api.getFeatureCodes(node.workspaceId)
            }
            .onStart { postSideEffect(UiEvent.ShowLoading) }
            .onEach { PermissionCache.saveFeatureCodes(it?.featureCodes) }
            .catch {
                postSideEffect(UiEvent.HiddenLoading)
                if (it is ErrorResponse) postSideEffect(UiEvent.Toast(it.message))
            }
            .collect {
                postSideEffect(UiEvent.HiddenLoading)
                // If orgNodeId is null, the feature codes are already saved but no success event
                // is posted.
                val nodeId = node.orgNodeId ?: return@collect
                postSideEffect(
                    UiEvent.RequestPermissionSuccess(
                        nodeId,
                        isPenetrate
                    )
                )
            }
    }

    fun loadLabels(isShowLabel: Boolean) = intent {
        FlowBinder
            .bind {
                api.saveSetting("SHOW_TAG", isShowLabel.toString())
            }
            .catch {
                if (it is ErrorResponse) postSideEffect(UiEvent.Toast(it.message))
            }
            .collect {
                // showLabel and nodes change only after the setting is saved. On failure the state
                // stays as it was.
                showLabel = isShowLabel
                nodes = buildVisibleNodes(nodes, isShowLabel)
                val keyword = state.searchKeyword
                reduce {
                    state.copy(
                        treeNodes = nodes,
                        displayNodes = if (keyword.isNullOrBlank()) AddressBookNodeUtils.flattenTree(nodes) else AddressBookNodeUtils.search(nodes, keyword)
                    )
                }
            }
    }

    fun search(keyword: String?) = intent {
        // A null or all-blank keyword clears the search and shows the full flattened tree.
        val value = keyword?.trim().orEmpty()
        reduce {
            if (value.isEmpty()) {
                state.copy(displayNodes = AddressBookNodeUtils.flattenTree(nodes), searchKeyword = null)
            } else {
                state.copy(displayNodes = AddressBookNodeUtils.search(nodes, value), searchKeyword = value)
            }
        }
    }

    private fun String?.parseBoolean(): Boolean {
        return !this.equals("false", ignoreCase = true)
    }
}
