package cn.obbenix.services.flowex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A back-end request as a cold flow: it runs on collection and emits its one result or fails. */
object FlowEx {
    fun <T> request(block: suspend () -> T): Flow<T> = flow { emit(block()) }
}
