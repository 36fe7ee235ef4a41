package cn.obbenix.startup.log.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.DialogHttpLogBinding
import cn.obbenix.startup.tools.FullScreenLogDialog
import l6.LogEntry

/** Chooses which part of an HTTP log entry to read: its cURL, its request or its answer, each shown in full. */
class LogChooseDialog(private val log: LogEntry = LogEntry(0, "", "", emptyList(), null, 0, null)) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A re-created chooser has lost its entry; it closes, and the log's list offers it again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<DialogHttpLogBinding>(inflater, R.layout.dialog_http_log, container, false)
        binding.tvTitle.text = log.url
        listOf(
            "cURL" to log.curl(),
            "请求" to (log.requestHeaders.joinToString("\n") { "${it.first}: ${it.second}" } + "\n\n" + log.requestBody.orEmpty()),
            "响应" to "${log.code}\n\n${log.responseBody.orEmpty()}",
        ).forEach { (title, content) ->
            binding.contentLayout.addView(TextView(requireContext()).apply {
                text = title
                setPadding(0, 24, 0, 24)
                setOnClickListener {
                    FullScreenLogDialog(title, content).show(parentFragmentManager, "FullScreenLogDialog")
                    dismiss()
                }
            })
        }
        return binding.root
    }
}
