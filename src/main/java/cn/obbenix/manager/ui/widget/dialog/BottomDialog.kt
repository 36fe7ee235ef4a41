/*
 * Shows bottom-sheet dialogs whose content comes from a data-binding layout. showBottomDialog
 * inflates the layout, shows the sheet, and then passes the binding and dialog to the caller for
 * setup. showBottomCommInputDialog uses it to build a single text field that sends the trimmed
 * text to an action when committed.
 */
package cn.obbenix.manager.ui.widget.dialog

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.obbenix.manager.R
import cn.obbenix.resources.databinding.DialogCommInputBottomBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenletor.core.ext.click
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.showSoftKeyBoard

fun Context.showBottomCommInputDialog(
    hint: CharSequence? = null,
    content: CharSequence? = null,
    inputType: Int? = null,
    filters: Array<InputFilter>? = null,
    action: (String) -> Unit = {},
) {
    showBottomDialog<DialogCommInputBottomBinding>(R.layout.dialog_comm_input_bottom) { binding, dialog ->

        binding.hintLabel = hint
        binding.contentLabel = content

        binding.etContent.showSoftKeyBoard()


        inputType?.let {
            binding.etContent.inputType = it
        }

        filters?.let {
            binding.etContent.filters = it
        }

        // The cursor is moved to the end after a 100 ms delay rather than at once, because
        // contentLabel is applied through the binding and the text may not be in the field yet.
        binding.etContent.postDelayed(
            {
                binding.etContent.setSelection(binding.etContent.text?.length ?: 0)
            },
            100
        )


        binding.tvCommit.click {
            // Surrounding whitespace is removed, and null text is passed as an empty string.
            action(binding.etContent.text?.trim()?.toString() ?: "")
            binding.etContent.hideSoftKeyBoard()
            dialog.dismiss()
        }

        // This also covers dismissals that skip the commit button, such as the back key.
        dialog.setOnDismissListener {
            binding.etContent.hideSoftKeyBoard()
        }
    }
}

fun <VB : ViewDataBinding> Context.showBottomDialog(
    @LayoutRes res: Int,
    action: (VB, BottomSheetDialog) -> Unit
) {
    val dialog = BottomSheetDialog(this, R.style.BottomDialog)
    val binding: VB = DataBindingUtil.inflate(LayoutInflater.from(this), res, null, false)
    dialog.setContentView(binding.root)
    // Posted so that it runs after the sheet is set up; the sheet then cannot be dragged down to
    // hide.
    binding.root.post {
        dialog.behavior.isHideable = false
    }

    dialog.show()

    // The callback runs after show(), so callers set up views on a sheet that is already visible.
    action(binding, dialog)
}
