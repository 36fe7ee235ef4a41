/*
 * Suspend lambda that ignores its scope and asks the view model's repository for address book
 * details, sending the stored orgNodeId under the key tarOrgNodeId.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.AddressBookNode
import kotlinx.coroutines.CoroutineScope

class FetchTargetNodeLambda(
    private val model: OrgStructViewModel,
    private val orgNodeId: Long
) : suspend (CoroutineScope) -> HttpResponse<AddressBookNode> {

    override suspend fun invoke(scope: CoroutineScope): HttpResponse<AddressBookNode> {
        return model.repositoryOf().getAddressBookDetail(
            params = mapOf("tarOrgNodeId" to this.orgNodeId)
        )
    }

}
