/*
 * Stand-in for DCloud's uni-app mini-program runtime (io.dcloud.feature.sdk), which no registry
 * serves and whose engine needs native libraries. Holds the applet that is running, if any.
 */
package io.dcloud.feature.sdk

class DCUniMPSDK private constructor() {

    /** The id of the applet on screen; null when none runs. */
    @Volatile
    var runningAppid: String? = null

    /** Closes the applet on screen; false when none runs. */
    fun closeCurrentApp(): Boolean = runningAppid.also { runningAppid = null } != null

    companion object {
        private val instance = DCUniMPSDK()

        @JvmStatic
        fun getInstance(): DCUniMPSDK = instance
    }
}
