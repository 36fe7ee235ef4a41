package cn.obbenix.app.login.contract

import cn.obbenix.app.login.pojo.PictureBean

object JobResultPictureContract {
    /** The pictures of past work; [status] 2: more can be added. */
    data class State(val pictures: List<PictureBean> = emptyList(), val editable: Boolean = true, val status: Int = 2)

    sealed class Effect {
        /** All pictures are uploaded: their URLs. */
        class UploadSuccess(val urls: List<String>) : Effect()
        object ShowLoading : Effect()
        object HideLoading : Effect()
        /** An upload failed, or no storage service is there: the message to show. */
        class ShowToast(val message: String) : Effect()
    }
}
