package section

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/** A section whose entries without an item show nothing. */
class ItemSection : Section() {
    fun update(items: List<Group?>) = super.update(items.filterNotNull())
}
