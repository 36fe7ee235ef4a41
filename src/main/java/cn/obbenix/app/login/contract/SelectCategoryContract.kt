package cn.obbenix.app.login.contract

import mvi.SelectTeamCategorySideEffect

/**
 * What the team category dialog renders and handles. Its view model is the picker's
 * ([mvi.SelectTeamCategoryState], [SelectTeamCategorySideEffect]): that state and those effects
 * are of these kinds, so the dialog reads them as they are.
 */
object SelectCategoryContract {
    interface State

    abstract class Effect {
        class ShowLoading : SelectTeamCategorySideEffect()
        class HideLoading : SelectTeamCategorySideEffect()

        /** The loaded categories; the dialog edits the first. */
        class LoadSuccess(val list: List<Any?>?) : SelectTeamCategorySideEffect()
        class LoadFailed(val message: String?) : SelectTeamCategorySideEffect()
    }
}
