package cn.obbenix.ui.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * A sheet of two choices, [editText] and [deleteText], each shown only when allowed; a choice
 * closes the sheet and runs its action.
 */
class EditDialog(
    private val onEdit: () -> Unit = {},
    private val onDelete: () -> Unit = {},
    private val editText: String = "",
    private val deleteText: String = "",
    private val canEdit: Boolean = true,
    private val canDelete: Boolean = true,
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A re-created sheet has lost its choices and actions; it closes, and the page offers it again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            if (canEdit) addView(choice(editText, onEdit))
            if (canDelete) addView(choice(deleteText, onDelete))
            addView(choice("取消") {})
        }

    private fun choice(text: String, action: () -> Unit) = TextView(requireContext()).apply {
        this.text = text
        gravity = Gravity.CENTER
        setPadding(0, 40, 0, 40)
        setOnClickListener {
            dismiss()
            action()
        }
    }
}
