package cn.obbenix.frame.viewmodule

/**
 * Events for the UI; objects carry no data, classes carry a payload.
 */
sealed class UiEvent {
    data object ShowLoading : UiEvent()
    data object HiddenLoading : UiEvent()

    data class Toast(val message: String?) : UiEvent()

    /**
     * 授权成功
     * @param orgNodeId 父节点 id
     * @param isPenetrate 是否权限穿透
     */
    data class RequestPermissionSuccess(val orgNodeId : Long, val isPenetrate : Boolean) : UiEvent()
}
