package section

import com.xwray.groupie.Group
import com.xwray.groupie.Section
import h5.EmptyView

/** A list section holding its items, or the empty state once [showEmpty] is asked for and it holds none. */
class ConversationSection : Section() {
    fun setItems(items: Collection<Group>) = update(items)
    fun clearItems() = clear()
    fun showEmpty() = setPlaceholder(EmptyView())
    fun showEmptyView(text: String) = setPlaceholder(EmptyView().apply { setEmpty(0, text) })
}
