/*
 * Helpers for AddressBookNode trees that toggle expansion by node code, set expansion and
 * highlight for an org-unit id, flatten expanded branches into a leveled list, and search names
 * into a flat list. The toggle, mark and search functions recurse through nodeChildren and build
 * new nodes with copy. flattenTree instead writes level onto the nodes it is given, and it follows
 * the isExpanded flags that markTree and toggleExpansionAll set.
 */
package addressbook2

import cn.obbenix.frame.pojo.AddressBookNode

object AddressBookNodeUtils {
    fun toggleExpansionAll(
        nodes: List<AddressBookNode>?,
        nodeCode: String?
    ): List<AddressBookNode> {
        // A null or empty code changes nothing, so the input list comes back as it is, or empty if
        // it was null.
        if (nodes.isNullOrEmpty() || nodeCode.isNullOrEmpty()) {
            return nodes.orEmpty()
        }
        return nodes.map { node -> toggleExpansion(node, nodeCode) }
    }

    fun toggleExpansion(node: AddressBookNode, nodeCode: String): AddressBookNode {
        val updatedChildren = node.nodeChildren?.map { child ->
            toggleExpansion(child, nodeCode)
        }
        // Every node whose code matches flips, duplicates included, and all other nodes keep their
        // flag while still being copied.
        val toggled = if (node.nodeCode == nodeCode) !node.isExpanded else node.isExpanded
        return node.copy(
            nodeChildren = updatedChildren,
            isExpanded = toggled
        )
    }

    fun markTree(
        nodes: List<AddressBookNode>?,
        highlightedOuId: Long?,
        shouldExpand: Boolean
    ): List<AddressBookNode> {
        if (nodes.isNullOrEmpty()) return emptyList()
        return nodes.map { node ->
            val expand = shouldDisplay(node, highlightedOuId)
            val highlight = shouldExpand && highlightedOuId != null && highlightedOuId > 0 && node.ouId == highlightedOuId
            node.copy(
                nodeChildren = markTree(node.nodeChildren, highlightedOuId, shouldExpand),
                isExpanded = expand,
                isHighlighted = highlight
            )
        }
    }

    /**
     * Leaves are never expanded. With no positive id, every parent expands; otherwise only the
     * path to the id does. For id 7 under A→B→C(ouId 7), A and B expand, and C expands only if it
     * has children.
     */
    fun shouldDisplay(node: AddressBookNode, highlightedOuId: Long?): Boolean {
        return when {
            !node.hasChildren() -> false
            highlightedOuId == null || highlightedOuId <= 0 -> true
            node.ouId == highlightedOuId -> true
            else -> hasMatchingOuId(node.nodeChildren, highlightedOuId)
        }
    }

    fun hasMatchingOuId(nodes: List<AddressBookNode>?, targetOuId: Long?): Boolean {
        // Null or non-positive ids match nothing, while any depth counts as a match.
        if (nodes.isNullOrEmpty() || targetOuId == null || targetOuId <= 0) {
            return false
        }
        return nodes.any { node ->
            (node.ouId == targetOuId) || hasMatchingOuId(node.nodeChildren, targetOuId)
        }
    }

    fun flattenTree(
        nodes: List<AddressBookNode>?,
        level: Int = 0
    ): List<AddressBookNode> {
        if (nodes.isNullOrEmpty()) return emptyList()
        return buildList {
            nodes.forEach { node ->
                node.level = level
                add(node)
                if (node.isExpanded && node.hasChildren()) {
                    addAll(flattenTree(node.nodeChildren, level + 1))
                }
            }
        }
    }

    fun search(
        nodes: List<AddressBookNode>?,
        keyword: String
    ): List<AddressBookNode> {
        // A blank keyword returns nothing rather than every node.
        if (nodes.isNullOrEmpty() || keyword.isBlank()) return emptyList()
        val normalized = keyword.trim()
        val result = mutableListOf<AddressBookNode>()
        nodes.forEach { collectMatches(it, normalized, result) }
        return result
    }

    fun collectMatches(
        node: AddressBookNode,
        keyword: String,
        out: MutableList<AddressBookNode>
    ) {
        // Matching is case-insensitive and null names never match. Descendants of a match are
        // still searched, so a parent and its child can both appear, in pre-order.
        if (node.nodeName?.contains(keyword, true) == true) {
            // Matches are added as flat, collapsed entries at the top level
            out.add(node.copy(nodeChildren = null, isExpanded = false, level = 0))
        }
        node.nodeChildren?.forEach { child ->
            collectMatches(child, keyword, out)
        }
    }
}
