package cn.obbenix.base.pojo

import com.zenletor.core.http.get as coreGet

typealias HttpResponse<T> = com.zenletor.core.http.HttpResponse<T>

typealias ErrorResponse = com.zenletor.core.http.ErrorResponse

/**
 * The data of a successful response; a failed one throws [ErrorResponse].
 */
suspend fun <T> HttpResponse<T>.get(): T = coreGet()
