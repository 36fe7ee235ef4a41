/*
 * Sealed set of UI status events for loading, the apply outcome and toasts, so a when over it can
 * be exhaustive.
 */
package team.apply.state

/**
 * UI 状态变更的 Ui Event 封装类
 *
 */
sealed class ApplyStatus {
    /**
     * Loading 状态变更
     */
    data class ShowLoading(val message: String? = null) : ApplyStatus()
    data class HiddenLoading(val status: Int = 0) : ApplyStatus()

    /**
     * 申请成功
     */
    data class ApplySuccess(val message: String? = null) : ApplyStatus()
    /**
     * Unlike the other cases, failure also carries a nullable Boolean status that defaults to
     * false.
     */
    data class ApplyFailed(val status: Boolean? = false, val message: String? = null) : ApplyStatus()


    data class Toast(val message: String) : ApplyStatus()

}
