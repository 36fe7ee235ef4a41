/*
 * Sealed UI event set with the same cases as ApplyStatus, except that ApplyFailed here holds only
 * a message.
 */
package team.apply.state

/**
 * UI 状态变更的 Ui Event 封装类
 *
 */
sealed class ApplyUiEvent {
    /**
     * Loading 状态变更
     */
    data class ShowLoading(val message: String? = null) : ApplyUiEvent()
    /**
     * Loading is hidden with an integer status that defaults to zero.
     */
    data class HiddenLoading(val status: Int = 0) : ApplyUiEvent()

    /**
     * 申请成功
     */
    data class ApplySuccess(val message: String? = null) : ApplyUiEvent()

    data class ApplyFailed(val message: String? = null) : ApplyUiEvent()

    data class Toast(val message: String) : ApplyUiEvent()

}
