package verify

import androidx.annotation.Keep

/** The signed-in user's real-name state, and the mark that a required step is still pending. */
@Keep
interface PendingService {
    fun isRealNameVerified(): Boolean
    fun markPending()
}
