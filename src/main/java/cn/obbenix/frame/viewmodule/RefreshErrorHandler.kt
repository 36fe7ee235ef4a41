/*
 * Turns a failed refresh into side effects for the view.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.ErrorResponse
import sector.SectorSideEffect
import sector.SectorState
import org.orbitmvi.orbit.syntax.Syntax

class RefreshErrorHandler(private val syntax: Syntax<SectorState, SectorSideEffect>) {
    suspend fun handle(e: Throwable) {
        if (e is ErrorResponse) {
            // Only `ErrorResponse` failures show a message, and a null message shows as an empty
            // string.
            syntax.postSideEffect(SectorSideEffect.ShowError(e.message.orEmpty()))
        }
        // Runs for every error type, so loading is always dismissed.
        syntax.postSideEffect(SectorSideEffect.HideLoading())
    }
}
