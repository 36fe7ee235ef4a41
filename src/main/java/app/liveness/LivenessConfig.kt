/*
 * Holds process-wide face-detection settings: a mutable list of liveness action types plus check
 * flags, all enabled by default.
 */
package app.liveness

import com.baidu.idl.face.platform.LivenessTypeEnum

object LivenessConfig {

    /**
     * 动作检测类型
     */
    var livenessTypes: MutableList<LivenessTypeEnum> = mutableListOf()

    /**
     * 是否检测人脸
     */
    var faceCheckEnabled: Boolean = true
    /**
     * 是否进行原始图片质量检测
     */
    var qualityCheckEnabled: Boolean = true

    /**
     * 是否进行活体检测
     */
    private var livenessEnabled: Boolean = true

    /**
     * This is the only accessor for the private liveness flag.
     */
    fun isLivenessEnabled(): Boolean {
        return livenessEnabled
    }


}
