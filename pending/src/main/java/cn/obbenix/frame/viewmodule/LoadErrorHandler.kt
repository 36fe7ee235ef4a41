/*
 * Maps a failure caught in the structure load to intents handed to intent.b.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.frame.pojo.ProOrgStruct
import orgstruct.OrgStructIntent
import orgstruct.OrgStructState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.d_2

internal class LoadErrorHandler(private val intent: d_2<OrgStructState, OrgStructIntent>) {

    suspend fun FlowCollector<List<ProOrgStruct>>.handle(e: Throwable) {
        when (e) {
            is ErrorResponse -> intent.b(OrgStructIntent.ShowError(e.message))
        }
        // Reached for any throwable, so HideLoading is passed even for non-ErrorResponse errors,
        // which show no message.
        intent.b(OrgStructIntent.HideLoading)
    }
}
