/*
 * Suspend lambda that ignores its scope and only calls the view model's resumeFetchFeatureCodes.
 */
package cn.obbenix.frame.viewmodule

import kotlinx.coroutines.CoroutineScope

class RefreshOrgStructLambda(
    private val model: OrgStructViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.resumeFetchFeatureCodes()
    }

}
