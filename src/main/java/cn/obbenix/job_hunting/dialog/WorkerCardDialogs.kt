package cn.obbenix.job_hunting.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import cn.obbenix.base.pojo.get
import cn.obbenix.job_hunting.pojo.MyRecruitBean
import cn.obbenix.job_hunting.repositories.RecruitRepository
import eventbus.AppEventBus
import kotlinx.coroutines.launch
import utils.ToastUtils

/** Picks the worker's hunting status; the current one ([setStatus]) is checked. */
class JobStateDialog : DialogFragment() {
    interface OnJobStateSelectListener {
        fun onSelect(code: String, name: String)
    }

    private var status = ""
    private var title = ""
    private var showSwitchHint = false
    private var listener: OnJobStateSelectListener? = null

    fun setStatus(status: String, title: String, showSwitchHint: Boolean) = apply {
        this.status = status
        this.title = title
        this.showSwitchHint = showSwitchHint
    }

    fun setOnJobStateSelectListener(listener: OnJobStateSelectListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(if (showSwitchHint) "$title（切换后老板将按新状态找到你）" else title)
        .setSingleChoiceItems(STATES.map { it.second }.toTypedArray(), STATES.indexOfFirst { it.first == status }) { dialog, which ->
            dialog.dismiss()
            listener?.onSelect(STATES[which].first, STATES[which].second)
        }
        .create()

    companion object {
        val STATES = listOf("HUNTING" to "正在找活", "NOT_HUNTING" to "暂不找活")

        fun nameOf(code: String?) = STATES.firstOrNull { it.first == code }?.second
    }
}

/** Asks where the interview video comes from; [onSelect] runs once the user chose. */
class SelectVideoDialog(private val onSelect: () -> Unit) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle("上传面试视频")
        .setItems(arrayOf("从相册选择")) { _, _ -> onSelect() }
        .setNegativeButton("取消", null)
        .create()
}

/** Sends one of the user's open jobs to the worker ([personId]); "jobInviteSuccess" tells the page. */
class SendingJobsDialog(val personId: Long) : DialogFragment() {
    private val repository by lazy { RecruitRepository() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val jobs = mutableListOf<MyRecruitBean>()
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        lifecycleScope.launch {
            runCatching { repository.getMyRecruits(1).get() }
                .onSuccess { page -> page.list.orEmpty().filter { it.status == "OPEN" }.forEach { jobs.add(it); adapter.add(it.title) } }
                .onFailure { ToastUtils.show(it.message) }
        }
        val scope = requireActivity().lifecycleScope
        return AlertDialog.Builder(requireContext()).setTitle("发送职位").setAdapter(adapter) { _, which ->
            scope.launch {
                runCatching { repository.inviteWorkers(mapOf("jobId" to (jobs[which].jobId ?: 0L), "personId" to personId)).get() }
                    .onSuccess { AppEventBus.get<Any>("jobInviteSuccess").post(true) }
                    .onFailure { ToastUtils.show(it.message) }
            }
        }.create()
    }
}
