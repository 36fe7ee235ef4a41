/*
 * Toggles spoken playback of one message at a time and creates the speech engine only on the first
 * request. A request waits in pendingAction until the engine's init callback confirms success with
 * Simplified Chinese available. speak then flushes any current utterance and marks the new message
 * as speaking. Done and error callbacks are posted to the UI thread, and they clear speakingId
 * only if it still matches. release stops and shuts down the engine, and a later submit creates a
 * new one.
 */
package cn.obbenix.smart_robot.ui

import android.app.Activity
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.Locale

internal class TtsController(
    private val activity: Activity,
    private val onSpeakingChanged: (messageId: String, speaking: Boolean) -> Unit,
    private val onUnavailable: () -> Unit
) {
    private var tts: TextToSpeech? = null
    private var ready = false
    private var speakingId: String? = null
    private var pendingAction: UiAction.ToggleSpeech? = null

    /**
     * A message also counts as speaking while it waits for engine init, so tapping it again
     * cancels the queued request.
     */
    fun isSpeaking(messageId: String): Boolean = speakingId == messageId || pendingAction?.messageId == messageId

    fun submit(action: UiAction.ToggleSpeech) {
        if (isSpeaking(action.messageId)) {
            stopSpeaking()
            return
        }
        pendingAction = action
        if (tts == null) {
            initEngine()
        } else if (ready) {
            speak(action)
        }
    }

    fun stopSpeaking() {
        pendingAction = null
        tts?.stop()
        speakingId?.let {
            speakingId = null
            onSpeakingChanged(it, false)
        }
    }

    fun release() {
        pendingAction = null
        speakingId = null
        tts?.stop()
        tts?.shutdown()
        tts = null
    }

    private fun initEngine() {
        tts = TextToSpeech(activity.applicationContext, ::onInitialized).apply {
            setOnUtteranceProgressListener(
                object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) = Unit

                    override fun onDone(utteranceId: String?) {
                        utteranceId?.let(::postFinish)
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onError(utteranceId: String?) {
                        utteranceId?.let(::postFinish)
                    }
                }
            )
        }
    }

    private fun onInitialized(status: Int) {
        // The init callback can arrive after the activity is closing, so it is ignored and neither
        // speech nor onUnavailable fires.
        if (activity.isFinishing || activity.isDestroyed) return
        val instance = tts
        ready =
            status == TextToSpeech.SUCCESS &&
                instance != null &&
                instance.setLanguage(Locale.SIMPLIFIED_CHINESE).let {
                    it != TextToSpeech.LANG_MISSING_DATA && it != TextToSpeech.LANG_NOT_SUPPORTED
                }

        if (!ready) {
            pendingAction = null
            instance?.shutdown()
            tts = null
            onUnavailable()
        } else {
            pendingAction?.let(::speak)
        }
    }

    private fun speak(action: UiAction.ToggleSpeech) {
        val instance = tts ?: return
        pendingAction = null
        // Reports the previous message as stopped before the new one is marked speaking, so only
        // one message shows as speaking.
        stopSpeaking()
        speakingId = action.messageId
        onSpeakingChanged(action.messageId, true)
        val result = instance.speak(action.content, TextToSpeech.QUEUE_FLUSH, Bundle(), action.messageId)
        if (result == TextToSpeech.ERROR) {
            postFinish(action.messageId)
            onUnavailable()
        }
    }

    private fun postFinish(messageId: String) {
        activity.runOnUiThread {
            finishOnUiThread(messageId)
        }
    }

    private fun finishOnUiThread(messageId: String) {
        // A flushed utterance's late onDone must not clear a newer message's speaking state.
        if (speakingId != messageId) return
        speakingId = null
        onSpeakingChanged(messageId, false)
    }
}
