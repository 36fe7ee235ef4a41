package v2

import cn.obbenix.job_hunting.pojo.FindJobWrapper
import cn.obbenix.job_hunting.pojo.MyRecruitBean

object MyRecruitContract {
    /** The last page of the user's recruitments. */
    data class State(val recruitList: FindJobWrapper<MyRecruitBean>? = null)

    sealed class Effect {
        object ShowAction : Effect()
        class ShowToast(val message: String) : Effect()
        object Exit : Effect()
        object CloseJobSuccess : Effect()
    }
}
