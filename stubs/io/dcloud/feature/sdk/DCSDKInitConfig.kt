// Stand-in for the uni-app runtime's start-up settings (see io.dcloud.feature.sdk.DCUniMPSDK): the applet screen's capsule menu.
package io.dcloud.feature.sdk

class DCSDKInitConfig private constructor(val capsule: Boolean, val menuDefFontSize: String?, val menuDefFontColor: String?, val menuDefFontWeight: String?) {
    class Builder {
        private var capsule = false
        private var size: String? = null
        private var color: String? = null
        private var weight: String? = null
        fun setCapsule(capsule: Boolean) = apply { this.capsule = capsule }
        fun setMenuDefFontSize(size: String) = apply { this.size = size }
        fun setMenuDefFontColor(color: String) = apply { this.color = color }
        fun setMenuDefFontWeight(weight: String) = apply { this.weight = weight }
        fun build() = DCSDKInitConfig(capsule, size, color, weight)
    }
}
