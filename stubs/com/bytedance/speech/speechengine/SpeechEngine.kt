// Stand-in for ByteDance's speech SDK (com.bytedance.speech.speechengine), which no public registry
// serves and which runs native code and talks to its maker's servers. Members the app's
// cn.obbenix.smart_robot.SpeechEngine calls: an engine is created, started and told the talking
// finished; what is said reaches it through say() (the stand-in's microphone), and it reports the
// text recognised so far as partial results, the last as final, as the SDK does (JSON "result"/"text").
package com.bytedance.speech.speechengine

import android.app.Application
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

object SpeechEngineDefines {
    const val ASR_ENGINE = "asr"
    const val PARAMS_KEY_ENGINE_NAME_STRING = "engine_name"
    const val DIRECTIVE_START_ENGINE = 1000
    const val DIRECTIVE_FINISH_TALKING = 1001
    const val MESSAGE_TYPE_ENGINE_START = 1001
    const val MESSAGE_TYPE_ENGINE_STOP = 1002
    const val MESSAGE_TYPE_PARTIAL_RESULT = 1201
    const val MESSAGE_TYPE_FINAL_RESULT = 1204
}

class SpeechEngine internal constructor() {
    fun interface SpeechListener {
        fun onSpeechMessage(type: Int, data: ByteArray, len: Int)
    }

    private val options = mutableMapOf<String, String>()
    private var listener: SpeechListener? = null
    private val heard = StringBuilder()
    private var running = false

    fun createEngine(): Long = 1L

    fun setOptionString(handle: Long, key: String, value: String) {
        options[key] = value
    }

    fun initEngine(handle: Long): Int = if (options.containsKey(SpeechEngineDefines.PARAMS_KEY_ENGINE_NAME_STRING)) 0 else -1

    fun setListener(listener: SpeechListener?) {
        this.listener = listener
    }

    fun sendDirective(handle: Long, directive: Int, data: String): Int {
        when (directive) {
            SpeechEngineDefines.DIRECTIVE_START_ENGINE -> {
                heard.clear()
                running = true
                SpeechEngineGenerator.running += this
                send(SpeechEngineDefines.MESSAGE_TYPE_ENGINE_START, "")
            }
            SpeechEngineDefines.DIRECTIVE_FINISH_TALKING -> if (running) {
                running = false
                SpeechEngineGenerator.running -= this
                send(SpeechEngineDefines.MESSAGE_TYPE_FINAL_RESULT, result())
                send(SpeechEngineDefines.MESSAGE_TYPE_ENGINE_STOP, "")
            }
        }
        return 0
    }

    fun destroyEngine(handle: Long) {
        running = false
        SpeechEngineGenerator.running -= this
        listener = null
    }

    internal fun hear(text: String) {
        heard.append(text)
        send(SpeechEngineDefines.MESSAGE_TYPE_PARTIAL_RESULT, result())
    }

    private fun result() = JSONObject().put("result", JSONArray().put(JSONObject().put("text", heard.toString()))).toString()

    private fun send(type: Int, text: String) {
        val bytes = text.toByteArray()
        listener?.onSpeechMessage(type, bytes, bytes.size)
    }
}

object SpeechEngineGenerator {
    internal val running = mutableSetOf<SpeechEngine>()

    @JvmStatic
    fun PrepareEnvironment(context: Context, application: Application?): Boolean = true

    @JvmStatic
    fun getInstance() = SpeechEngine()

    /** The microphone: [text] is what the user says to every running engine. */
    @JvmStatic
    fun say(text: String) = running.toList().forEach { it.hear(text) }
}
