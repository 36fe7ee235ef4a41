package cn.obbenix.frame.viewmodule

import cn.obbenix.frame.pojo.AddressBookNode

internal class OuIdFetcher(
    private val model: OrgStructViewModel,
    private val node: AddressBookNode
) {

    /**
     * Returns null without switching when no login service is available.
     */
    suspend operator fun invoke(): Int? {
        return model.loginServiceOf()?.switchOrg2(
            ouId = node.ouId,
            workspaceId = node.workspaceId
        )
    }
}
