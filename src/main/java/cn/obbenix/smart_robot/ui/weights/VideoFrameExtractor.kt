/*
 * A contract for writing one video frame to a file, returning success and possibly throwing
 * IOException.
 */
package cn.obbenix.smart_robot.ui.weights

import java.io.File
import java.io.IOException

/** 从视频中截取一帧写入输出文件。 */
interface VideoFrameExtractor {
    @Throws(IOException::class)
    fun extractFrame(videoUrl: String, outputFile: File): Boolean
}
