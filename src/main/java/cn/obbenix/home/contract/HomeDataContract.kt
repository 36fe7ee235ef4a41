package cn.obbenix.home.contract

import cn.obbenix.home.pojo.AppWorkspace

/** The home data's workspace choice: the workspaces to pick from, loading and errors. */
object HomeDataContract {
    data class HomeDataState(val workspaces: List<AppWorkspace>? = null)

    sealed class Effect {
        data class ShowToastEffect(val message: String) : Effect()
        /** Loading begins. */
        object ShowSelectorEffect : Effect()
        /** Loading ends. */
        object CloseEffect : Effect()
    }
}
