package section

import com.xwray.groupie.Section
import item.ListItem

/** The rows of a post's detail list, replaced as a whole on each render. */
class PostListSection : Section() {
    /** Whether every page of the list is loaded (no "load more" row follows). */
    var loadedAll = false
        private set

    fun setItems(items: List<ListItem>) = update(items)

    fun loadMoreComplete() {
        loadedAll = false
    }

    fun loadMoreEnd() {
        loadedAll = true
    }

    fun refreshAll() = notifyChanged()

    /** The list binds again from [position]'s row (the whole list: rows are not told apart). */
    fun refreshItem(position: Int) = notifyChanged()
}
