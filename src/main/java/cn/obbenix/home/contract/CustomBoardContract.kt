package cn.obbenix.home.contract

import cn.obbenix.home.pojo.CustomBoard

object CustomBoardContract {
    /** The template's modules, each card marked when the user picked it. */
    data class State(val boards: List<CustomBoard>? = null)

    sealed class Effect {
        object Loading : Effect()
        object Dismiss : Effect()
        class Toast(val message: String) : Effect()
        /** The board was saved. */
        object Finish : Effect()
    }
}
