package app.state

/**
 * A closed set of UI events, so a when over them can cover every case.
 */
sealed class UiEvent {
    /**弹窗加载
     */
    data class ShowLoading(val success: Boolean = true) : UiEvent()
    data class HiddenLoading(val success: Boolean = true) : UiEvent()
    data class Success(val isSuccess: Boolean = true) : UiEvent()
    /**
     * msg is private and read only through getMsg.
     */
    data class Toast(private val msg: String) : UiEvent() {
        fun getMsg() = msg
    }

}
