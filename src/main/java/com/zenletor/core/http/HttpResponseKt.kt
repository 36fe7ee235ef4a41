/*
 * Suspends until the response is unpacked, then resumes with its data on success or throws an
 * ErrorResponse built from its code and message.
 */
package com.zenletor.core.http

import com.zenletor.core.utils.JLog

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun <T> HttpResponse<T>.get(): T = suspendCoroutine {
    if (isSuccessful) {
        if (data == null) JLog.i("data is null, if not T? maybe no callback!")
        it.resume(data as T)
    } else {
        it.resumeWithException(ErrorResponse(code, message))
    }
}
