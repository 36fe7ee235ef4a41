package cn.obbenix.startup.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.DialogFullScreenLogBinding

/** Shows [content] in full under [title], its text selectable. */
class FullScreenLogDialog(private val title: String = "", private val content: String = "") : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogFullScreenLogBinding>(inflater, R.layout.dialog_full_screen_log, container, false)
        binding.tvTitle.text = title
        binding.logTxt.text = content
        binding.ivClose.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
