package account

import androidx.annotation.Keep

/** What the signed-in user still has to complete before using the app. */
@Keep
interface PendingService {
    fun isWorker(): Boolean
    fun hasJobInfo(): Boolean
    fun isRealNameAuthed(): Boolean
}
