package contract

/** The share panel has no state of its own to show. */
class ShareState

sealed class ShareEffect {
    data class ShowToastEffect(val message: String) : ShareEffect()
    object DismissEffect : ShareEffect()
}
