/*
 * Asks loginService to switch to the node's ouId and workspaceId. It returns null when the view
 * model has no loginService.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.AddressBookNode

internal class OuIdFetcher(
    private val model: OrgStructViewModel,
    private val node: AddressBookNode
) {

    suspend operator fun invoke(): Int? {
        return model.loginService?.switchOrg(
            ouId = node.ouId,
            workspaceId = node.workspaceId
        )
    }
}
