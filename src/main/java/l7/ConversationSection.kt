package l7

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/** A list section whose rows are replaced as a whole. */
class ConversationSection : Section() {
    var items: List<Group> = emptyList()
        set(value) {
            field = value
            update(value)
        }

    /** Empties the rows. */
    fun clearSelection() {
        items = emptyList()
    }
}
