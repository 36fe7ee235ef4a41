package cn.obbenix.smart_robot.ui.dialog

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.DialogBottomSpeakBinding
import cn.obbenix.smart_robot.services.SmartRobotCallback
import cn.obbenix.smart_robot.services.SmartRobotHSService

/**
 * Voice input (dialog_bottom_speak): while shown it listens through the speech service and shows
 * what is recognised; 说完了 ends the talking and hands the text to [onResult], 取消 drops it.
 */
internal class BottomSpeakDialog(context: Context, private val onResult: (String) -> Unit) : Dialog(context),
    SmartRobotCallback, ServiceConnection {

    private val binding = DataBindingUtil.inflate<DialogBottomSpeakBinding>(LayoutInflater.from(context), R.layout.dialog_bottom_speak, null, false)

    private var binder: SmartRobotHSService.LocalBinder? = null

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        binding.tvSpeakTips.setOnClickListener { binder?.stopEngine() }
        binding.cancelBgView.setOnClickListener { dismiss() }
        setOnDismissListener {
            binder?.run {
                removeCallback(this@BottomSpeakDialog)
                stopEngine()
            }
            SmartRobotHSService.unbindFromService(context, this)
        }
        SmartRobotHSService.bindToProcess(context, this)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        binder = (service as? SmartRobotHSService.LocalBinder)?.apply {
            addCallback(this@BottomSpeakDialog)
            startEngine()
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        binder = null
    }

    override fun onStarted() {
        binding.tvPeaking.text = ""
    }

    override fun onResponse(result: String) {
        binding.tvPeaking.text = result
    }

    override fun onStopped() {
        onResult(binding.tvPeaking.text.toString())
        dismiss()
    }
}
