/*
 * Shows a modal download dialog that exchanges DownloadEvent messages over EventBus. The update
 * button passes a type 2 event carrying viewModel to EventBus.getDefault().l and swaps the buttons
 * for the progress bar. The cancel button clears the pending flag on PendingService, dismisses the
 * dialog, and sends a type 5 event. While its view exists, the dialog receives events on the main
 * thread: type 3 moves the progress bar and type 4 closes the dialog. It registers for events in
 * initView and unregisters in onDestroyView.
 */
package cn.obbenix.setting.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import cn.obbenix.app_services.services.utils.EventBusUtils
import cn.obbenix.services.ServiceLocator
import cn.obbenix.setting.R
import cn.obbenix.setting.databinding.DialogDownloadBinding
import cn.obbenix.ui.abs.DbDialogFragment
import download.DownloadEvent
import download.DownloadInfo
import ext.cancelEnabled
import ext.clicks
import ext.gone
import ext.invisible
import ext.roundCorner
import ext.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import update.PendingService

class DownloadDialog : DbDialogFragment<DialogDownloadBinding>() {
    /**
     * Bound into the layout in initView and read again when the update button is clicked, so it
     * should be set before the view is created.
     */
    var viewModel: DownloadInfo? = null

    val downloadService: PendingService? by lazy {
        ServiceLocator.instance.getService(PendingService::class.java)
    }

    override val layout: Int = R.layout.dialog_download
    override var gravity: Int = Gravity.CENTER
    /**
     * Nothing in this class reassigns it, so the cancel button is always configured with true.
     */
    private var cancelEnabled = true

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        EventBusUtils.register(this)
        mBinding.let { binding ->
            binding.model = viewModel

            binding.tvText.movementMethod = ScrollingMovementMethod.getInstance()
            binding.layout.roundCorner(R.color.white, 4f)
            binding.progressBarView.setProgress(0.01f)
            binding.btnCancel.cancelEnabled(cancelEnabled)
            binding.btnUpdate.clicks {
                // type 2: start the download
                EventBus.getDefault().l(
                    DownloadEvent(
                        type = 2,
                        model = viewModel,
                        tag = DownloadDialog::class.java.simpleName,
                    )
                )
                // Once the download starts, only the progress bar stays, so the user cannot start
                // the download again or cancel it from this dialog. Invisible keeps the cancel
                // button's space in the layout.
                binding.btnUpdate.gone()
                binding.progressBarView.visible()
                binding.btnCancel.invisible()
            }
            binding.btnCancel.clicks {
                downloadService?.setPending(false)
                dismiss()
                // type 5: download cancelled
                EventBus.getDefault().l(DownloadEvent(5))
            }
        }

        // Turns off back-press and outside-tap dismissal, so the dialog closes only through cancel
        // or a type 4 event.
        isCancelable = false
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: DownloadEvent) {
        when (e.type) {
            // progress update
            3 -> {
                // Progress events with a null payload are ignored.
                e.payload?.let {
                    mBinding.progressBarView.setProgress(
                        it.toFloat()
                    )
                }
            }

            // close the dialog
            4 ->
                dismiss()
        }
    }
}
