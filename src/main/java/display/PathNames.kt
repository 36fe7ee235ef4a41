package display

import android.content.Context
import android.widget.TextView

/** Shows a department's path, from the top, in [textView]. */
fun showPathNames(textView: TextView, context: Context, names: List<String>) {
    textView.text = names.joinToString(" > ")
}
