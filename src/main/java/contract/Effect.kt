package contract

/** A screen's side effects: loading, a toast, an error message. */
sealed class Effect {
    object ShowLoading : Effect()
    object HideLoading : Effect()
    data class ShowToast(val message: String) : Effect()
    data class ShowError(val message: String?) : Effect()
}
