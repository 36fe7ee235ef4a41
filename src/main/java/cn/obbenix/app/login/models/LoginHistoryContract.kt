package cn.obbenix.app.login.models

/** The login history screen's contract: the phones signed in with on this device, newest first. */
interface LoginHistoryContract {

    object State

    sealed class Effect {
        /** The history to show; empty once cleared. */
        data class ShowHistory(val histories: List<String>?) : Effect()

        /** A past phone was chosen to sign in with again. */
        data class LoginByPhone(val phone: String?) : Effect()
    }
}
