/*
 * The outcome of one extraction: whether a frame was written and the duration in milliseconds,
 * with EMPTY as the failed, zero-duration value.
 */
package cn.obbenix.smart_robot.ui.weights

/** 视频封面截帧结果 */
data class VideoFrameExtractionResult(
    val frameExtracted: Boolean,
    val durationMs: Long,
) {
    companion object {
        val EMPTY = VideoFrameExtractionResult(false, 0)
    }
}
