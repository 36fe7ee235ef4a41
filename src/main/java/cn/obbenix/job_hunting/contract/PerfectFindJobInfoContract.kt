package cn.obbenix.job_hunting.contract

import cn.obbenix.job_hunting.pojo.WorkerCardDetail

object PerfectFindJobInfoContract {
    class State

    abstract class Effect {
        /** The user's card, to start from its wished-for work types. */
        class Loaded(val detail: WorkerCardDetail?) : Effect()
        /** The work types were kept: on to the real-name check. */
        object NavigateRealName : Effect()
        /** Sending: show the loading dialog. */
        object Login : Effect()
        class Toast(val message: String) : Effect()
        /** Sent or failed: hide the loading dialog. */
        object Close : Effect()
    }
}
