package cn.obbenix.job_hunting.contract

import cn.obbenix.job_hunting.pojo.JobDetailBean

object JobDetailsContract {
    /** The loaded job and the viewer's place, when known. */
    data class State(val jobDetail: JobDetailBean? = null, val currLng: Double? = null, val currLat: Double? = null)

    sealed class Effect {
        object ShowLoading : Effect()
        class ShowMessage(val message: String) : Effect()
        object Finish : Effect()
    }
}

object JobDetailsOperationContract {
    sealed class Effect {
        class ShowMessage(val message: String) : Effect()
        /** The job was collected ([collect]) or taken out; [text] says which. */
        class ShowToast(val text: String, val collect: Boolean) : Effect()
    }
}
