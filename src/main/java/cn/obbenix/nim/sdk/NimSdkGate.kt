package cn.obbenix.nim.sdk

/** Open once the IM SDK was set up (initSdk); calls that need it are skipped until then. */
class NimSdkGate private constructor() {
    @Volatile
    private var ready = false

    fun isReady() = ready

    fun open() { ready = true }

    companion object {
        private val instance = NimSdkGate()

        @JvmStatic
        fun getInstance() = instance
    }
}
