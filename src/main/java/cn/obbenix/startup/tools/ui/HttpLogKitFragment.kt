/*
 * Shows cached HTTP log entries from the repository's StreamEventListener as the items of one
 * ConversationSection in a Groupie list, gated by a switch. When the switch is on at setup, or is
 * turned on later, loadLogs copies the repository deque in reverse order and replaces the
 * section's items. Turning the switch off calls resetSelection. The clear button empties the
 * repository cache and then calls resetSelection. Each row's callback either asks for confirmation
 * before uploading that entry through LogsViewModel, or opens a LogChooseDialog for it.
 */
package cn.obbenix.startup.tools.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbFragment
import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.FragmentHttpLogKitBinding
import cn.obbenix.startup.log.dialog.LogChooseDialog
import cn.obbenix.startup.viewmodel.LogsViewModel
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.ui.weights.SpaceItemDecoration
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import j6.HttpLogItem
import k6.AiStreamRepository
import l6.LogEntry
import l7.ConversationSection
import ext.dp2px
import util.ViewUtils
import java.util.Deque
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * HTTP 日志面板：开关打开时展示 [AiStreamRepository] 中缓存的请求日志。
 */
class HttpLogKitFragment : BaseDbFragment<FragmentHttpLogKitBinding>() {
    /**
     * Holds the LogChooseDialog opened most recently; it is reassigned each time a row reports
     * unchecked.
     */
    var logChooseDialog: LogChooseDialog? = null

    override fun getLayout(): Int = R.layout.fragment_http_log_kit

    val viewModel: LogsViewModel by viewModels()

    private val adapter: GroupAdapter<GroupieViewHolder> by lazy { GroupAdapter() }
    private val controller: ConversationSection by lazy { ConversationSection() }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        getBinding()?.let { binding ->
            adapter.add(controller)
            ViewUtils.setupRecyclerView(
                binding.rcv,
                adapter,
                decoration = SpaceItemDecoration(
                    startSpace = dp2px(10, BaseApp.instance).toInt(),
                    endSpace = dp2px(10, BaseApp.instance).toInt(),
                    top = dp2px(10, BaseApp.instance).toInt(),
                    bottom = dp2px(10, BaseApp.instance).toInt()
                )
            )

            binding.rcv.isNestedScrollingEnabled = false

            // 开关已打开时直接加载日志。
            if (binding.switchButton.isChecked) {
                loadLogs()
            }

            // 开关切换：开启时加载日志，关闭时清空列表。
            binding.switchButton.setOnCheckedChangeListener { button, isChecked ->
                if (!isChecked) {
                    binding.switchButton.isChecked = false
                    this@HttpLogKitFragment.resetSelection()
                } else {
                    binding.switchButton.isChecked = true
                    loadLogs()
                }
            }

            binding.btnClear.setOnClickListener {
                // 清空缓存日志与列表，不改开关状态。
                AiStreamRepository.StreamEventListener.get().clear()
                this@HttpLogKitFragment.resetSelection()
            }
        }
    }

    // 按倒序复制为新的队列。
    fun <T> ConcurrentLinkedDeque<T>.toReversedDeque(): Deque<T> =
        ConcurrentLinkedDeque<T>().apply {
            // descendingIterator walks from tail to head and each element is appended to the new
            // tail, so [a, b, c] becomes [c, b, a] while the source deque stays as it was.
            this@toReversedDeque.descendingIterator().forEach { logs ->
                this.addLast(logs)
            }
        }

    fun loadLogs() {
        try {
            // A fresh reversed copy is taken on every load, so rows show the entries in the
            // opposite order from the repository deque.
            val logs: Deque<LogEntry> = AiStreamRepository.StreamEventListener.get().logs().toReversedDeque()
            // The whole item list is replaced on each call, so every row is rebuilt rather than
            // new rows being appended.
            controller.items = logs.map { log ->
                HttpLogItem(log) { checked ->
                    if (checked) {
                        // A checked row only opens a confirmation dialog; the upload for that
                        // entry runs only when the positive button is pressed.
                        this@HttpLogKitFragment.showCommDialog {
                            setTitleText("温馨提示")
                            setMessage("是否上传该cURL到钉钉群，仅Debug有效")
                            setPositiveButton("上传") {
                                viewModel.upload(log)
                            }
                        }
                    } else {
                        // An unchecked row opens a detail dialog for the same entry in the child
                        // fragment manager, and the dialog is kept in logChooseDialog.
                        logChooseDialog = LogChooseDialog(log).also { it.show(childFragmentManager, "logChooseDialog") }
                    }
                }
            }
        } catch (e: Exception) {
        }

    }

    fun resetSelection() {
        controller.clearSelection()
    }
}
