/*
 * Defines the recording and playback contract for a voice engine that also observes a lifecycle,
 * together with a dispatcher that maps lifecycle events onto that contract and a builder that
 * creates the engine. Builder.build requires a context and passes its application context and a
 * cache subdirectory path to VoiceEngineImpl. If an owner was set, build also registers the engine
 * on that owner's lifecycle. From then on, each lifecycle event flows through onStateChanged into
 * LifecycleDispatcher.
 */
package cn.obbenix.community.voice

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.obbenix.base.BaseApp

interface AxzVoiceEngine : LifecycleEventObserver {

    fun startRecording(fileName: String?, onRecordListener: RecordListener?)

    fun resumeRecording()

    fun pauseRecording()

    /**
     * Returns the path of the file being recorded, or an empty string when setup failed.
     */
    fun stopRecording(): String

    fun pausePlayback()

    fun release()

    interface RecordListener {
        fun onRecordState(state: Int)

        fun onTimeUpdate(recordTimer: String, currDuration: Long)
    }


    object LifecycleDispatcher {
        fun dispatchLifecycleEvent(observer: AxzVoiceEngine, source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> observer.resumeRecording()
                Lifecycle.Event.ON_PAUSE -> {
                    observer.pauseRecording()
                    observer.pausePlayback()
                }

                // On destroy, the player is released first, then recording stops and frees the
                // recorder, and finally the observer is removed so that no later events reach the
                // dead engine.
                Lifecycle.Event.ON_DESTROY -> {
                    observer.release()
                    observer.stopRecording()
                    source.lifecycle.removeObserver(observer)
                }

                else -> {}
            }
        }
    }

    class Builder {
        private var context: Context? = null

        private var owner: LifecycleOwner? = null

        /**
         * There is no setter for this directory, so every engine built here writes to the m4a
         * folder under the app cache.
         */
        private var audioDir: String = BaseApp.instance.cacheDir.path +
                "/m4a/"

        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }

        fun setOwner(owner: LifecycleOwner): Builder {
            this.owner = owner
            return this
        }



        fun build(): AxzVoiceEngine {
            val currentContext = context ?: throw IllegalArgumentException(
                "context not be null"
            )
            val voiceEngine = VoiceEngineImpl(currentContext.applicationContext, audioDir)

            // The owner is optional; without one, nothing drives the lifecycle callbacks and the
            // caller must stop and release the engine itself.
            val lifCycle = owner?.lifecycle
            lifCycle?.addObserver(voiceEngine)

            return voiceEngine
        }
    }
}
