package cn.obbenix.job_hunting.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment

/** Take a photo or pick ones from the album. */
class BottomPhotoDialog(private val takePhotoCallback: () -> Unit, private val onSelectedPhotoCallback: () -> Unit) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setItems(arrayOf("拍照", "从相册选择")) { _, which -> if (which == 0) takePhotoCallback() else onSelectedPhotoCallback() }
        .setNegativeButton("取消", null).create()
}

/** Adds a welfare of the user's own; a blank one is not added. */
class WelfareDialog(private val callback: (String) -> Unit) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { hint = "请输入福利待遇" }
        return AlertDialog.Builder(requireContext()).setTitle("自定义福利").setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> input.text.toString().trim().takeIf { it.isNotEmpty() }?.let(callback) }
            .create()
    }
}
