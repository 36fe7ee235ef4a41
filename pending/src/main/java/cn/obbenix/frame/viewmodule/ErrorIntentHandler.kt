/*
 * Reports a failure by passing ShowMessage with code 1 and the error's message for ErrorResponse,
 * then Done for every throwable.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.ErrorResponse
import contract.OrgStructIntent
import contract.OrgStructState
import org.orbitmvi.orbit.syntax.d_2

internal object ErrorIntentHandler {
    suspend operator fun invoke(examineCenterIntent: d_2<OrgStructState, OrgStructIntent>, e: Throwable) {
        if (e is ErrorResponse) {
            examineCenterIntent.b(OrgStructIntent.ShowMessage(1, e.message))
        }
        examineCenterIntent.b(OrgStructIntent.Done)
    }
}
