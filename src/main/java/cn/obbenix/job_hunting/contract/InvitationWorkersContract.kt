package cn.obbenix.job_hunting.contract

object InvitationWorkersContract {
    class State

    sealed class Effect {
        object ShowLoading : Effect()
        object Exit : Effect()
        /** The job's invitation state after a one-key invitation. */
        class InviteResult(val inviteType: String?) : Effect()
    }
}
