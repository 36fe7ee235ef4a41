/*
 * Shows an ErrorResponse's message as a toast; any other throwable is silently ignored.
 */
package cn.obbenix.job_hunting.viewmodel

import utils.ToastUtils
import cn.obbenix.base.pojo.ErrorResponse

internal class WorkTypeErrorHandler {
    suspend operator fun invoke(e: Throwable) {
        if (e is ErrorResponse) {
            ToastUtils.show(e.message)
        }
    }
}
