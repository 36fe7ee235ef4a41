package contract

/** One row of a post's detail page: 0 the post, 1 the comments' header, 2 a comment, 3 no comments. */
data class PageItem(val type: Int, val data: Any? = null)

/** A post's detail page: its rows in order. */
data class PostDetailState(val pageList: List<PageItem> = emptyList())

/** One-off events of a post's detail page. */
sealed class PostDetailEffect {
    data class BackgroundColor(val color: Int) : PostDetailEffect()
    /** 0 more to load, 1 a page loaded, 3 all loaded. */
    data class LoadState(val status: Int) : PostDetailEffect()
    object ShowEmpty : PostDetailEffect()
    object HideLoading : PostDetailEffect()
    /** The row at [position] changed (-1: any row). */
    data class NotifyItem(val position: Int) : PostDetailEffect()
    data class Toast(val message: String) : PostDetailEffect()
}
