/*
 * Each overload builds a CommDialog, lets the caller configure it through the receiver lambda,
 * then shows it.
 */
package cn.obbenix.ui.dialogs

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

fun Context.showCommDialog(action: CommDialog.() -> Unit) {
    val dialog = CommDialog(this)
    action.invoke(dialog)
    dialog.show()
}

fun Activity.showCommDialog(action: CommDialog.() -> Unit) {
    val dialog = CommDialog(this)
    action.invoke(dialog)
    dialog.show()
}

fun Fragment.showCommDialog(action: CommDialog.() -> Unit) {
    // context!! throws when the fragment is not attached.
    val dialog = CommDialog(context!!)
    action.invoke(dialog)
    dialog.show()
}
