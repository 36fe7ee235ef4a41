package media

import app.support.KvStore

/** The user's audio choices, kept across starts. */
object AudioSettings {
    private const val MIC_DEFAULT_OFF = "mic_default_off"

    /** The mic starts muted (the user denied it once). */
    fun setMicDefaultOff(off: Boolean) = KvStore.of("audio").put(MIC_DEFAULT_OFF, off.toString())
}
