package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.ErrorResponse
import contract.SectorEffect
import contract.SectorState
import org.orbitmvi.orbit.syntax.d_2

class RefreshErrorHandler(private val syntax: d_2<SectorState, SectorEffect>) {
    suspend fun handle(e: Throwable) {
        if (e is ErrorResponse) {
            syntax.b(SectorEffect.ShowError(e.message.orEmpty()))
        }
        // HideLoading follows every error; ShowError comes before it only for ErrorResponse.
        syntax.b(SectorEffect.HideLoading())
    }
}
