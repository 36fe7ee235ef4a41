package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.services.flowex.requestFlow

/**
 * A view model that makes back-end requests as flows of their data.
 */
interface RequestHost<S, E> {
    fun <T> request(block: suspend () -> HttpResponse<T>) = requestFlow(block)
}
