package helpers

import android.content.Context
import android.widget.TextView

/** Shows a node's path, its names from the top down joined by " > "; none leaves the text as it is. */
fun TextView.setNodePath(context: Context, names: List<String>) {
    if (names.isNotEmpty()) text = names.joinToString(" > ")
}
