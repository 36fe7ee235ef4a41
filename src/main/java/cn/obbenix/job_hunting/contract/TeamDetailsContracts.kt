package cn.obbenix.job_hunting.contract

import cn.obbenix.job_hunting.pojo.DetailData
import cn.obbenix.job_hunting.pojo.RecruitPerson
import cn.obbenix.job_hunting.pojo.TeamRecruitPage

object TeamDetailsContractV3 {
    data class State(val detail: DetailData? = null)

    sealed class Effect {
        /** Follow or unfollow the team, [data] being whether it is followed now. */
        class Attention(val data: Boolean) : Effect()
        class Toast(val msg: String) : Effect()
        object HideLoading : Effect()
        object Finish : Effect()
    }
}

object AttentionContract {
    object State

    sealed class Effect {
        class AttentionChanged(val data: Boolean) : Effect()
        object Loading : Effect()
        class Toast(val msg: String) : Effect()
        object HideLoading : Effect()
    }
}

object TellPhoneContract {
    sealed class Effect {
        object Loading : Effect()
        class Toast(val msg: String) : Effect()
        object HideLoading : Effect()
        class CallPhone(val phone: String) : Effect()
    }
}

/** A recruiter's card (bargain team details) and their open positions. */
data class TeamDetailsState(val person: RecruitPerson? = null)

interface TeamDetailsEffect {
    class RecruiterLoaded(val recruiter: TeamRecruitPage?) : TeamDetailsEffect
    class ErrorMessage(val msg: String) : TeamDetailsEffect
}
