/*
 * A full-screen bottom sheet that lets the user type a comment and can show whom the reply
 * targets. Input leaves the dialog only through LiveEventBus. Sending posts the text on
 * "CommentDialogContent", the voice button posts true on "openRecordingDialog" after a delay, and
 * every dismissal posts true on "hideKeyboard". The companion's show() passes the target name both
 * to the constructor and in the arguments. It also registers a host lifecycle observer, and that
 * observer is removed when either the host or the dialog is destroyed.
 */
package cn.obbenix.community.dialog

import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.showSoftKeyBoard
import com.zenletor.core.ext.throttleClicks
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.community.R
import cn.obbenix.community.databinding.DialogCommentBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.UUID

class CommentDialog(val targetCommentName: String? = null) : BaseBottomSheetDialogFragment<DialogCommentBinding>() {

    override val layout: Int
        get() = R.layout.dialog_comment

    override var fullScreen: Boolean = true

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Focus and the soft keyboard are requested from a runnable posted with a 100 ms delay,
        // not directly inside initView.
        binding.editContent.postDelayed(
            {
                binding.editContent.requestFocus()
                binding.editContent.showSoftKeyBoard()
            },
            100
        )

        // The constructor value wins. The arguments Bundle is the fallback when that value is
        // null, as it is for an instance built through the generated no-arg constructor.
        val replyName = targetCommentName ?: arguments?.getString("targetCommentName")
        // An empty name hides the label just like null does.
        if (replyName != null && replyName.isNotEmpty()) {
            binding.tvReplyTarget.visibility = View.VISIBLE
            binding.tvReplyTarget.text = "回复 $replyName"
        } else {
            binding.tvReplyTarget.visibility = View.GONE
        }

        binding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Reads the field's current text and trims it. Whitespace-only input such as "  "
                // counts as empty and gets the second background.
                if (binding.editContent.text.toString().trim().isNotEmpty()) {
                    binding.tvSend.setBackgroundResource(cn.obbenix.resources.R.drawable.bg_08a86d_r6)
                } else {
                    binding.tvSend.setBackgroundResource(cn.obbenix.resources.R.drawable.bg_d9d9d9_r6)
                }
            }
        })

        binding.ivVoice.throttleClicks {
            clearFocusAndHideKeyboard()
            // The event is delivered 200 ms later, after the dialog has been dismissed. onDismiss
            // then clears focus again and posts "hideKeyboard".
            LiveEventBus.get<Boolean>("openRecordingDialog").postDelay(true, 200)
            dismiss()
        }

        binding.tvSend.throttleClicks {
            val content = binding.editContent.text.toString()
            // Blank or whitespace-only input does nothing, and the dialog stays open.
            if (content.trim().isEmpty()) return@throttleClicks
            // The untrimmed text is posted, so surrounding spaces reach the listener.
            LiveEventBus.get<String>("CommentDialogContent").post(
                binding.editContent.text.toString()
            )

            clearFocusAndHideKeyboard()
            dismiss()
        }
    }

    fun clearFocusAndHideKeyboard() {
        binding.editContent.clearFocus()
        binding.editContent.hideSoftKeyBoard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including the send and voice paths that already called
        // clearFocusAndHideKeyboard. In those paths it therefore runs twice.
        clearFocusAndHideKeyboard()
        LiveEventBus.get<Boolean>("hideKeyboard").post(true)
    }

    companion object {
        fun show(fragmentManager: FragmentManager, lifecycle: Lifecycle, targetCommentName: String): CommentDialog {
            val bundle = Bundle().apply {
                putString("targetCommentName", targetCommentName)
            }
            val dialog = CommentDialog(targetCommentName).apply {
                arguments = bundle
            }
            // A random UUID in the tag gives each call its own tag, so repeated calls never share
            // one.
            dialog.show(fragmentManager, "comment_target_${UUID.randomUUID()}")
            // The dialog is dismissed whenever the given lifecycle pauses. The observer stays
            // registered until ON_DESTROY or until the dialog is destroyed.
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_PAUSE -> {
                            dialog.dismiss()
                        }
                        Lifecycle.Event.ON_DESTROY -> lifecycle.removeObserver(this)
                        else -> Unit
                    }
                }
            }
            lifecycle.addObserver(observer)
            // The host observer is detached once this dialog is destroyed, so an outlived host
            // does not keep dismissing a dead dialog.
            dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) lifecycle.removeObserver(observer)
            })
            return dialog
        }
    }
}
