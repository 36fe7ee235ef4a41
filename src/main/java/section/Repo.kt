package section

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/**
 * A paged list section: its items, and an empty item shown in their place once loading found none.
 */
class Repo : Section() {
    private var emptyItem: Group? = null

    /** True once the last page came. */
    var isLoadMoreComplete = false
        private set

    fun setEmptyItem(item: Group) {
        emptyItem = item
    }

    /** false: nothing was found, so the empty item shows. */
    fun setLoadFinish(finish: Boolean) {
        val item = emptyItem ?: return
        if (finish) removePlaceholder() else setPlaceholder(item)
    }

    fun updateItems(items: List<Group>) = update(items)

    fun notifyDataChanged() = notifyChanged()

    fun completeLoadMore() {
        isLoadMoreComplete = true
    }

    fun resetLoadMore() {
        isLoadMoreComplete = false
    }
}
