package utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object ViewUtils {
    /**
     * Opens the dialer with the number filled in; the user still places the call.
     */
    fun dialPhone(context: Context, phone: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Lists [adapter] top to bottom in this view, with [itemDecoration] between rows. */
fun androidx.recyclerview.widget.RecyclerView.bindAdapter(
    adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>,
    itemDecoration: androidx.recyclerview.widget.RecyclerView.ItemDecoration? = null
) {
    layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
    itemDecoration?.let { addItemDecoration(it) }
    this.adapter = adapter
}
