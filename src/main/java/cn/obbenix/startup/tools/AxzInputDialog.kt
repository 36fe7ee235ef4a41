package cn.obbenix.startup.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.DialogInputContentBinding

/** Asks for one line of text under [title] (and [message]) and hands it to [onConfirm]. */
class AxzInputDialog(
    private val title: String = "",
    private val useFullscreenWhenCompact: Boolean = false,
    private val message: String? = null,
    private val onConfirm: (String) -> Unit = {},
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogInputContentBinding>(inflater, R.layout.dialog_input_content, container, false)
        binding.titleTv.text = title
        binding.nomalContextTv.text = message
        binding.nomalContextTv.isVisible = !message.isNullOrEmpty()
        binding.btnConfirm.setOnClickListener {
            onConfirm(binding.editQuery.text.toString())
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // On a compact screen (narrower than 600dp) the dialog may fill it.
        if (useFullscreenWhenCompact && resources.configuration.screenWidthDp < 600) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
