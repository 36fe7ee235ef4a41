/*
 * Records microphone audio to AAC/MPEG-4 files in a fixed directory, capped at maxDuration, and
 * reports progress through a RecordListener. startRecording configures a recorder and starts a
 * one-second CountDownTimer. Each tick updates tickRemaining and sends an MM:SS elapsed time to
 * the listener. Pause and resume stop the timer and rebuild it from tickRemaining, so the elapsed
 * count continues where it left off. Recording ends through stopRecording, which is reached from
 * the caller, the timer's onFinish, or the recorder's max-duration and max-size info events.
 */
package cn.obbenix.community.voice

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.io.File

class VoiceEngineImpl constructor(
    val context: Context,
    private val resPath: String
) : AxzVoiceEngine {

    private var mediaRecorder: MediaRecorder? = null
    private var recordListener: AxzVoiceEngine.RecordListener? = null
    private var recordTimer: CountDownTimer? = null
    /**
     * Milliseconds left on the recording countdown; it is kept across pause so that resume
     * restarts the timer with only the time still remaining.
     */
    private var tickRemaining: Long = 0L
    private var outputPath: String = ""
    private var stateLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * This is 121000 ms, which is two minutes and one second. It is used both as the recorder
     * limit and as the countdown length, so whichever stop fires first ends the recording.
     */
    private var maxDuration: Int = 121000
    private var mediaPlayer: MediaPlayer? = null
    private var playTimer: CountDownTimer? = null

    init {
        val path = File(resPath)
        // Creating the directory up front lets setOutputFile point at a path that exists.
        if (!path.exists()) {
            path.mkdirs()
        }
    }

    override fun resumeRecording() {
        // Before the first start, and after stopRecording, there is no recorder, so the call does
        // nothing.
        mediaRecorder ?: return
        try {
            mediaRecorder?.resume()
            startTickTimer()
        } catch (_: RuntimeException) {
        }
    }

    override fun pauseRecording() {
        mediaRecorder ?: return
        try {
            // pause and resume throw IllegalStateException when the recorder is not in the
            // matching state; the catch makes a mismatched lifecycle event a no-op.
            mediaRecorder?.pause()
            cancelTickTimer()
        } catch (_: RuntimeException) {
        }
    }

    override fun startRecording(fileName: String?, onRecordListener: AxzVoiceEngine.RecordListener?) {
        if (fileName.isNullOrEmpty()) {
            return
        }
        // State 1 is reported before setup, and state 2 is reported on failure or stop.
        onRecordListener?.onRecordState(1)
        val recordFile = File(resPath, fileName)
        // An existing recorder is reset and reused; otherwise API 31+ gets one made for the
        // context, older versions use the no-arg constructor.
        mediaRecorder = (mediaRecorder?.apply { reset() } ?: (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // AudioSessionHelper (nowhere in the tree) is not asked to prepare first.
            MediaRecorder(context)
        } else {
            MediaRecorder()
        }).apply {
            setOnInfoListener { _, _, _ -> }
        }).apply {
            // Set before the try; a failed setup clears it, so stopRecording then returns no path.
            outputPath = recordFile.path
            try {
                setOutputFile(recordFile.path)
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setMaxDuration(maxDuration)
                prepare()
                start()
                // Each new recording restarts the countdown at the full limit.
                tickRemaining = maxDuration.toLong()
                startTickTimer()
                // The listener is stored only after a successful start, so a failed setup never
                // receives ticks.
                recordListener = onRecordListener

                setOnInfoListener { mr, what, extra ->
                    when (what) {
                        MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED -> {
                            stopRecording()
                        }

                        MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED -> {
                            stopRecording()
                        }

                        else -> {}
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // The listener was told that recording started; it now hears that it stopped.
                outputPath = ""
                onRecordListener?.onRecordState(2)
            }
        }
    }


    private fun startTickTimer() {
        // Cancelling first keeps a single timer running, even if resume is called twice.
        cancelTickTimer()
        recordTimer = object : CountDownTimer(
            tickRemaining,
            1000
        ) {
            @SuppressLint("DefaultLocale")
            override fun onTick(millisUntilFinished: Long) {
                // 计算已录制时长并格式化为 MM:SS
                tickRemaining = millisUntilFinished
                // For example, about five seconds in, millisUntilFinished is roughly 116000, so
                // currDuration is 5000, totalSeconds is 5, and the text reads 00:05.
                val currDuration = maxDuration - millisUntilFinished
                val totalSeconds = currDuration / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                val timeLeftFormatted = String.format("%02d:%02d", minutes, seconds)

                Log.e("TAG", "onTick:  timeLeftFormatted----------- $timeLeftFormatted")
                recordListener?.onTimeUpdate(timeLeftFormatted, currDuration)
            }

            override fun onFinish() {
                // 录制结束时清理资源
                Log.e("TAG", "onTick: --------------------- onFinish")
                // The countdown runs out at the same limit as the recorder's max-duration event;
                // both paths call stopRecording, which tolerates being called again.
                stopRecording()
            }
        }
        recordTimer?.start()
    }

    /**
     * Only the player and its timer are freed here; the recorder is freed by stopRecording.
     */
    override fun release() {
        try {
            playTimer?.cancel()
            playTimer = null
            mediaPlayer?.release()
        } catch (e: RuntimeException) {
        }
    }

    private fun cancelTickTimer() {
        try {
            recordTimer?.cancel()
        } catch (e: RuntimeException) {
        }
        recordTimer = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        AxzVoiceEngine.LifecycleDispatcher.dispatchLifecycleEvent(this, source, event)
    }

    override fun pausePlayback() {
        try {
            mediaPlayer?.pause()
        } catch (e: RuntimeException) {
        }
    }


    override fun stopRecording(): String {
        // On a repeated call, recordListener and mediaRecorder are already null, so the call only
        // returns the same path again.
        recordListener?.onRecordState(2)
        // The info listener is detached first so that stopping cannot trigger another max-duration
        // callback back into this method.
        mediaRecorder?.setOnInfoListener(null)

        try {
            // stop throws when nothing was recorded or the recorder never started; the recorder is
            // released anyway.
            mediaRecorder?.stop()
        } catch (e: RuntimeException) {
        }
        mediaRecorder?.release()
        mediaRecorder = null
        cancelTickTimer()
        recordListener = null
        return outputPath
    }

}
