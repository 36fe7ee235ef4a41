package cn.obbenix.labour.contract

import auth.AuthState
import cn.obbenix.labour.pojo.LabourDetailBean
import com.xwray.groupie.Item

object FindLabourContract {
    /** The pages loaded so far and the place they were asked near. */
    data class State(val page: Int = 0, val labours: List<LabourDetailBean> = emptyList(), val latitude: Double? = null, val longitude: Double? = null)

    sealed class Effect {
        data class AuthStateChanged(val state: AuthState?) : Effect()
        data class LabourListLoaded(val isRefresh: Boolean, val list: List<Item<*>>) : Effect()
        data class LabourListUpdated(val list: List<Item<*>>) : Effect()
        data class ShowToast(val message: String?) : Effect()
        object LabourListCleared : Effect()
    }
}

object RewardWithdrawCashContract {
    sealed class Effect {
        object ShowLoading : Effect()
        object HideLoading : Effect()
        data class ShowToast(val msg: String?) : Effect()
        object WithdrawSuccess : Effect()
    }
}

object ShareLabourContract {
    sealed class Effect {
        object ShowLoading : Effect()
        object HideLoading : Effect()
        data class ShowToast(val msg: String?) : Effect()
        object Finish : Effect()
    }
}
