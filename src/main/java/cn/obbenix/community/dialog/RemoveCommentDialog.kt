/*
 * A confirmation dialog for removing a comment. Cancel only dismisses, while remove dismisses and
 * then runs the onRemove callback, which by default does nothing.
 */
package cn.obbenix.community.dialog

import android.os.Bundle
import android.view.View
import cn.obbenix.community.R
import cn.obbenix.community.databinding.DialogRemoveCommentBinding
import cn.obbenix.ui.abs.DbDialogFragment
import com.zenletor.core.ext.throttleClicks

class RemoveCommentDialog(private val onRemove: () -> Unit = {}) :
    DbDialogFragment<DialogRemoveCommentBinding>() {
    override val layout: Int = R.layout.dialog_remove_comment

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.tvCancel.throttleClicks {
            dismiss()
        }
        binding.tvRemove.throttleClicks {
            dismiss()
            onRemove()
        }
    }
}
