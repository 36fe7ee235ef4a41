package cn.obbenix.services.flowex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.base.pojo.get

/** A back-end request as a cold flow: it runs on collection and emits its one result or fails. */
object FlowEx {
    fun <T> request(block: suspend () -> T): Flow<T> = flow { emit(block()) }
}

/**
 * A flow of one request's data: a failed answer is thrown as ErrorResponse.
 */
fun <T> requestFlow(block: suspend () -> HttpResponse<T>): Flow<T> = flow { emit(block().get()) }
