/*
 * Shows a non-cancelable, centered update dialog for the Update set before it is created, and
 * drives a download over EventBus. Clicking update posts a type-2 MainEvent with the update, hides
 * the button and reveals the progress bar. Events then arrive on the main thread, where type 3
 * moves the bar and type 4 closes the dialog. The dialog subscribes in initView and unsubscribes
 * in onDestroyView.
 */
package cn.obbenix.manager.ui.widget.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import cn.obbenix.manager.R
import cn.obbenix.manager.databinding.DialogDownloadBinding
import cn.obbenix.manager.model.event.MainEvent
import cn.obbenix.manager.model.pojo.Update
import cn.obbenix.ui.abs.DbDialogFragment
import com.zenletor.core.ext.backgroundRes
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.invisible
import com.zenletor.core.ext.setVisibleOrInVisible
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DownloadDialog : DbDialogFragment<DialogDownloadBinding>() {


    override val layout: Int = R.layout.dialog_download

    override var gravity: Int = Gravity.CENTER

    /**
     * Both fields are read once in initView, so they must be set before the dialog is created.
     */
    var isShowCancel = true
    var update: Update? = null

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        binding.data = update
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.layout.backgroundRes(R.color.white, floatArrayOf(4F))
        binding.progressBarView.progress = 0.01f
        binding.btnCancel.setVisibleOrInVisible(isShowCancel)

        binding.btnUpdate.throttleClicks {
            // type 2: start the download
            EventBus.getDefault().post(MainEvent(2, info = update))
            binding.btnUpdate.gone()
            binding.progressBarView.visible()
            binding.btnCancel.invisible()
        }
        binding.btnCancel.throttleClicks {
            this@DownloadDialog.dismiss()
        }
        // With this off, back presses and outside taps do nothing, so only the cancel button or a
        // type-4 event closes the dialog.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: MainEvent) {
        // type 3: download progress, type 4: download finished
        when (e.type) {
            3 -> {
                // Progress events without a value are ignored, as are event types other than 3 and
                // 4.
                if (e.progress != null) {
                    binding.progressBarView.progress = e.progress!!.toFloat()
                }
            }
            4 -> this@DownloadDialog.dismiss()
        }
    }

}
