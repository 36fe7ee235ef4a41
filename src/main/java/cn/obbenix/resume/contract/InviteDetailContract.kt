package cn.obbenix.resume.contract

import cn.obbenix.resume.pojo.InviteDetail
import cn.obbenix.resume.pojo.JoinFailBean
import cn.obbenix.resume.pojo.QrCodeDetail

object InviteDetailContract {
    data class InviteDetailState(val inviteDetail: InviteDetail? = null, val qrCode: QrCodeDetail? = null)

    sealed class InviteDetailEffect {
        object ShowLoading : InviteDetailEffect()
        object HideLoading : InviteDetailEffect()
        class ShowToast(val message: String) : InviteDetailEffect()
        class ShowErrorDialog(val message: String) : InviteDetailEffect()
        object OperationDone : InviteDetailEffect()
        class JoinFail(val bean: JoinFailBean) : InviteDetailEffect()
        object JoinSuccess : InviteDetailEffect()
        object Dismiss : InviteDetailEffect()
        /** The back-end refused: 3 busy on a construction, 4 or 7 already in a team, 6 only to be read. */
        class OperationDenied(val code: Int, val message: String) : InviteDetailEffect()
    }
}
