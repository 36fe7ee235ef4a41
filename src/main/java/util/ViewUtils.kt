package util

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object ViewUtils {
    fun show(view: View) { view.visibility = View.VISIBLE }

    fun hide(view: View) { view.visibility = View.GONE }

    /** Gives [recyclerView] its adapter, a layout manager (vertical list unless one is passed) and a decoration. */
    fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context),
        decoration: RecyclerView.ItemDecoration? = null
    ) {
        recyclerView.layoutManager = layoutManager
        decoration?.let { recyclerView.addItemDecoration(it) }
        recyclerView.adapter = adapter
    }
}
