package com.zenletor.core.http

/**
 * Body of every API answer; code 200 means success.
 */
open class HttpResponse<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null

    val isSuccessful: Boolean
        get() = code == 200
}

/**
 * A failed answer, thrown with the server's code and message.
 */
class ErrorResponse(val code: Int, message: String?) : Exception(message)

/**
 * One page of a list.
 */
class PageData<T> {
    var data: List<T>? = null
    var total: Int = 0
}
