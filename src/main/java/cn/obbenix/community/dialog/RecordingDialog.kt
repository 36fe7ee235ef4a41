/*
 * A press-and-hold voice recorder dialog. Pressing btnRecord starts an AxzVoiceEngine recording
 * once RECORD_AUDIO is granted, and releasing it stops the recording and keeps the returned file
 * name. The engine reports back through onRecordState and onTimeUpdate. tvTimer's tag holds the
 * elapsed milliseconds and is shared state read by the state callback, the release handler and
 * tvDone. Takes under 3000 ms are thrown away, while longer ones get an AudioPlayView preview plus
 * tvDone and tvDel. tvDone posts the take on "recordingVoiceSuccess" and closes.
 */
package cn.obbenix.community.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import cn.obbenix.community.R
import cn.obbenix.community.databinding.DialogRecordingBinding
import cn.obbenix.community.voice.AxzVoiceEngine
import cn.obbenix.community.widget.AudioPlayView
import cn.obbenix.ui.abs.DbDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import ext.onClick
import permission.PermissionHelper
import utils.ToastUtils
import java.util.LinkedHashMap
import java.util.UUID

/**
 * A null isShowText is treated like false, so the top bar stays invisible unless the value is
 * exactly true.
 */
class RecordingDialog(private val isShowText: Boolean? = false) :
    DbDialogFragment<DialogRecordingBinding>(),
    AxzVoiceEngine.RecordListener {
    override val layout: Int = R.layout.dialog_recording
    private var recordState = -1
    /**
     * An empty string means there is no usable take, and tvDone ignores clicks while it is empty.
     */
    private var fileName: String? = ""

    /**
     * Being lazy, requireContext() is only reached on the first touch, when the fragment is
     * attached. The engine is removed from this fragment's lifecycle observers in onDestroy.
     */
    private val voiceEngine by lazy {
        AxzVoiceEngine.Builder()
            .setContext(requireContext())
            .setOwner(this)
            .build()
    }

    override fun onRecordState(state: Int) {
        // State 1 is handled as recording started, and every other value as stopped.
        if (state == 1) {
            val animationDrawable: AnimationDrawable = binding.ivAnim.drawable as AnimationDrawable
            animationDrawable.start()
            // Clears the previous take's duration so the 3000 ms check below judges only the new
            // recording.
            binding.tvTimer.tag = null
            binding.llVoiceContainer.removeAllViews()
            binding.llRecordingHint.visibility = View.VISIBLE
            binding.tvHint.text = "说话中..."
            binding.tvDone.visibility = View.GONE
            binding.tvDel.visibility = View.GONE
        } else {
            val animationDrawable: AnimationDrawable = binding.ivAnim.drawable as AnimationDrawable
            // Selecting frame 0 before stopping leaves the animation resting on its first frame
            // instead of wherever it paused.
            animationDrawable.selectDrawable(0)
            animationDrawable.stop()
            // The timer's tag holds the current recording duration.
            val currDuration = (binding.tvTimer.tag ?: "0").toString().toLong()
            // For example, a tag of 2450 resets the timer and drops the file name, while 3200
            // keeps the take and shows tvDone and tvDel.
            if (currDuration < 3000) {
                ToastUtils.show("说话时间太短")
                binding.tvHint.text = "按住说话"
                binding.tvTimer.text = "0:00"
                binding.llVoiceContainer.removeAllViews()
                this.fileName = ""
            } else {
                binding.llRecordingHint.visibility = View.GONE
                binding.tvHint.text = "按住重新说话"
                binding.tvDone.visibility = View.VISIBLE
                binding.tvDel.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.top.visibility = if (isShowText == true) View.VISIBLE else View.INVISIBLE
        binding.top.onClick {
            dismiss()
            LiveEventBus.get<Boolean>("openCommentDialog").post(true)
        }
        binding.tvDel.onClick {
            binding.llVoiceContainer.removeAllViews()
            fileName = ""
            binding.llRecordingHint.visibility = View.VISIBLE
            binding.tvHint.text = "按住说话"
            binding.tvDone.visibility = View.GONE
            binding.tvDel.visibility = View.GONE
            binding.tvTimer.text = "0:00"
        }
        binding.tvDone.onClick {
            val data = LinkedHashMap<String, Any?>()
            // Skips posting when the take was discarded or deleted.
            if (fileName?.isEmpty() == true) {
                return@onClick
            }
            data["outPutFileName"] = fileName
            // The tag is the Long last stored by onTimeUpdate, or null if no update arrived.
            data["currDuration"] = binding.tvTimer.tag
            data["recordTimer"] = binding.tvTimer.text.toString()
            LiveEventBus.get<Map<String, Any?>>("recordingVoiceSuccess").post(data)
            dismiss()
        }
        binding.btnRecord.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // If the fragment is detached, activity is null and the press does nothing.
                    activity?.let {
                        // When permission is missing, the request is made but recording does not
                        // start, so the user has to press again after granting.
                        if (ContextCompat.checkSelfPermission(it, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                            PermissionHelper.requestPermission(
                                it,
                                arrayOf(
                                    Manifest.permission.RECORD_AUDIO,
                                ),
                                onGranted = { _, _ -> },
                                onDenied = { _, _ ->
                                    ToastUtils.show("权限申请失败")
                                },
                            )
                        } else {
                            // Current millis plus a random UUID gives each take its own .m4a name.
                            voiceEngine.startRecording("${System.currentTimeMillis()}${UUID.randomUUID()}.m4a", this)
                        }
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    fileName = voiceEngine.stopRecording()
                    val view = AudioPlayView(requireContext(), null)
                    // This reads the same tag as onRecordState, so a preview is added only for
                    // takes of at least 3000 ms, such as 3200.
                    val currDuration = (binding.tvTimer.tag ?: "0").toString().toLong()
                    if (currDuration >= 3000) {
                        view.setAudio(
                            fileName,
                            binding.tvTimer.tag?.toString()?.toLong(),
                        )
                        binding.llVoiceContainer.addView(view)
                    }
                    Log.e("TAG", "onBindView: --------------- $fileName")
                }
            }
            // Returning true consumes the gesture, so the UP or CANCEL of this same touch is
            // delivered here.
            return@setOnTouchListener true
        }
    }

    override fun onTimeUpdate(recordTimer: String, currDuration: Long) {
        // The tag stores the raw milliseconds and the text stores the formatted timer. Both are
        // read later when the recording stops and when it is submitted.
        binding.tvTimer.tag = currDuration
        binding.tvTimer.text = recordTimer
        Log.e("TAG", "onRecordTimer: --------- ${binding.tvTimer.text}")
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(voiceEngine)
    }
}
