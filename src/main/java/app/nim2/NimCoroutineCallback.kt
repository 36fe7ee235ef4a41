/*
 * Bridges a NetEase IM RequestCallback to a suspended coroutine. onSuccess is left to subclasses,
 * which resume the continuation with a result. Exceptions and failure codes resume it
 * exceptionally: a null exception becomes NullResultException, and a failure code is mapped
 * through StatusCode.typeOfValue into NimFailureException.
 */
package app.nim2

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import nim.NimFailureException
import nim.NullResultException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

abstract class NimCoroutineCallback<T, R>(
    it: CancellableContinuation<R>
): RequestCallback<T> {
    private val continuation: CancellableContinuation<R> = it

    override fun onException(exception: Throwable?) {
        if (exception != null) {
            continuation.resumeWithException(exception)
        } else {
            continuation.resumeWithException(NullResultException())
        }
    }

    override fun onFailed(code: Int) {
        continuation.resumeWithException(
            NimFailureException(
                StatusCode.typeOfValue(code)
            )
        )
    }
}
