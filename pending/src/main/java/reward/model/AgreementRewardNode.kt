package reward.model

/**
 * @fileName reward.model.AgreementRewardNode.kt
 */
data class AgreementRewardNode (
    val nodeName: String? = null,
    val nodeEnum: NodeEnum? = null,
    val payAmount: String? = null,
    val nodeType: NodeType? = null,
    val status: NodeStatus? = null
)
