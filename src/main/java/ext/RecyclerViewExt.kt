package ext

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Sets the list's adapter and layout (a vertical list unless given), and its divider if any. */
fun RecyclerView.setup(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
    decoration: RecyclerView.ItemDecoration? = null,
) {
    this.layoutManager = layoutManager
    this.adapter = adapter
    decoration?.let { addItemDecoration(it) }
}
