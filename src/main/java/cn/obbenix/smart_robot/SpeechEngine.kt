package cn.obbenix.smart_robot

import android.content.Context
import com.bytedance.speech.speechengine.SpeechEngineDefines
import com.bytedance.speech.speechengine.SpeechEngineGenerator
import org.json.JSONObject

/**
 * The assistant's voice input over the speech SDK: [start] opens recognition, the text recognised
 * so far goes to the listener as it grows, and [stop] ends the talking, after which the listener
 * hears the last text and the stop.
 */
class SpeechEngine(private val context: Context, private val config: EngineConfig) {

    interface SpeechEngineListener {
        fun onStart()

        fun notifyStopped()

        fun dispatchResponse(tempResult: String)
    }

    private val sdk = SpeechEngineGenerator.getInstance()
    private var handle = 0L
    private var listener: SpeechEngineListener? = null

    fun setListener(listener: SpeechEngineListener?) {
        this.listener = listener
    }

    fun start() {
        handle = sdk.createEngine()
        sdk.setOptionString(handle, SpeechEngineDefines.PARAMS_KEY_ENGINE_NAME_STRING, config.engineName)
        if (sdk.initEngine(handle) != 0) {
            sdk.destroyEngine(handle)
            return listener?.notifyStopped() ?: Unit
        }
        sdk.setListener { type, data, len -> onMessage(type, String(data, 0, len)) }
        sdk.sendDirective(handle, SpeechEngineDefines.DIRECTIVE_START_ENGINE, "")
    }

    fun stop() {
        sdk.sendDirective(handle, SpeechEngineDefines.DIRECTIVE_FINISH_TALKING, "")
    }

    private fun onMessage(type: Int, data: String) {
        when (type) {
            SpeechEngineDefines.MESSAGE_TYPE_ENGINE_START -> listener?.onStart()
            SpeechEngineDefines.MESSAGE_TYPE_PARTIAL_RESULT, SpeechEngineDefines.MESSAGE_TYPE_FINAL_RESULT ->
                listener?.dispatchResponse(JSONObject(data).getJSONArray("result").getJSONObject(0).getString("text"))
            SpeechEngineDefines.MESSAGE_TYPE_ENGINE_STOP -> {
                sdk.destroyEngine(handle)
                listener?.notifyStopped()
            }
        }
    }
}

/** What the voice input asks the speech SDK for: its recognition engine. */
class EngineConfig private constructor(val engineName: String) {
    companion object {
        fun create() = EngineConfig(SpeechEngineDefines.ASR_ENGINE)
    }
}
