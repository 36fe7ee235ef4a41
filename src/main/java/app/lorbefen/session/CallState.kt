package app.lorbefen.session

import cn.obbenix.nim.sdk.lorbefen.LorbeFenEndType

/**
 * Because the class is sealed, an exhaustive when over these three call-end states must handle
 * each one.
 */
sealed class CallState {
    data class CloseRemoteSignalling(
        val notifyRemote: Boolean,
        val reason: LorbeFenEndType.EndReason?
    ) : CallState()

    data class StopLocalPresentation(
        val reason: LorbeFenEndType.EndReason?,
        val remoteEnd: Boolean
    ) : CallState()

    data class ClearLocalState(
        val reason: LorbeFenEndType.EndReason?,
        val remoteEnd: Boolean
    ) : CallState()
}
