/*
 * A sealed choice between an image URL and a video-frame URL, each compared by value.
 */
package cn.obbenix.smart_robot.ui.weights

/**
 * 媒体源（图片/视频帧）
 */
sealed interface MediaSource {
    data class Image(val url: String) : MediaSource
    data class VideoFrame(val url: String) : MediaSource
}
