package v2

/**
 * State of a search screen: the keyword last searched and the page it reached.
 */
open class SearchListState<T>(val keyword: String? = null, val page: Int = 1, val items: List<T> = emptyList())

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
