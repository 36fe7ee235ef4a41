/*
 * Helpers that open a BottomSheetsDialog as a full-width sheet docked to the screen bottom:
 * fastShow shows it, loads items and title, stores the pick callback and styles the window, and
 * the other helpers build a dialog and go through fastShow.
 */
package cn.obbenix.manager.ui.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import cn.obbenix.manager.R

fun BottomSheetsDialog.fastShow(it: Array<String>, title: String? = null, action: (Int, String) -> Unit): BottomSheetsDialog {
    this.show()
    setData(it.toMutableList())
    setTitle(title)
    selectAction = action
    window?.setGravity(Gravity.BOTTOM)
    window?.setWindowAnimations(R.style.dialog_style)
    // The attributes are read, changed and written back because assigning window.attributes is
    // what applies the new width and height.
    val attributes = window?.attributes
    attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
    attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
    window?.attributes = attributes
    window?.decorView?.background = null
    // Returning the same dialog lets callers chain calls such as useCancelMode.
    return this
}

/**
 * for example
 * bottomSheets(title, items) { index, value -> item.text = value }
 */
fun Context.bottomSheets(title: String, str: Array<String>, action: (Int, String) -> Unit) {
    BottomSheetsDialog(this).fastShow(str.toMutableList().toTypedArray(),title , action)
}

/**
 * for example
 * bottomSheets(title, items) { index, value -> item.text = value }
 */
fun Context.bottomSheets(title: String, str: List<String>, action: (Int, String) -> Unit) {
    BottomSheetsDialog(this).fastShow(str.toTypedArray(),title , action)
}

fun AppCompatActivity.showBottomPhotoDialog(onTake: () -> Unit, onSelect: () -> Unit) {
    // Position 0 calls onTake and every other position calls onSelect.
    BottomSheetsDialog(this, true).fastShow(arrayOf("拍摄", "从手机相册选择")) { position, _ ->
        if (position == 0) onTake() else onSelect()
    }.useCancelMode()
}
