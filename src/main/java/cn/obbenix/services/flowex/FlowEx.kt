package cn.obbenix.services.flowex

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.base.pojo.get
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A flow of one request's data: a failed answer is thrown as ErrorResponse.
 */
fun <T> requestFlow(block: suspend () -> HttpResponse<T>): Flow<T> = flow { emit(block().get()) }
