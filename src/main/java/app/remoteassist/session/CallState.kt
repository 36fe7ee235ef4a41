/*
 * Sealed set of three call-ending states for a remote-assist session, each carrying an optional
 * end reason and a flag for whether the remote side ended or should be notified.
 */
package app.remoteassist.session

import cn.obbenix.nim.sdk.remoteassist.RemoteAssistEndType

sealed class CallState {
    data class CloseRemoteSignalling(
        val notifyRemote: Boolean,
        val reason: RemoteAssistEndType.EndReason?
    ) : CallState()

    data class StopLocalPresentation(
        val reason: RemoteAssistEndType.EndReason?,
        val remoteEnd: Boolean
    ) : CallState()

    data class ClearLocalState(
        val reason: RemoteAssistEndType.EndReason?,
        val remoteEnd: Boolean
    ) : CallState()
}
