package v2

/**
 * State of a search screen (its results arrive as effects).
 */
open class SearchListState<T>

/**
 * One-time effects of a search screen.
 */
sealed class SearchEffect {
    /** A page of results; isLoadFirst when it replaces the list. */
    class ResultsLoaded(val items: List<Any?>?, val isLoadFirst: Boolean) : SearchEffect()
    class LoadMoreFinished(val isLoadFirst: Boolean, val error: Throwable? = null) : SearchEffect()
    object ShowMessage : SearchEffect()
    object RefreshRequested : SearchEffect()
}
