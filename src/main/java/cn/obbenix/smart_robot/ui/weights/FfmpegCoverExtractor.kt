/*
 * Grabs the first video frame with ffmpeg and writes it as an image at the output path.
 */
package cn.obbenix.smart_robot.ui.weights

import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File

internal class FfmpegCoverExtractor : VideoFrameExtractor {
    override fun extractFrame(videoUrl: String, outputFile: File): Boolean {
        // -y overwrites the output, -ss 0 starts at the beginning, -frames:v 1 keeps one frame and
        // -q:v 2 asks for high quality.
        val command = arrayOf(
            "ffmpeg",
            "-y",
            "-ss",
            "0",
            "-i",
            videoUrl,
            "-frames:v",
            "1",
            "-q:v",
            "2",
            outputFile.absolutePath
        )
        return RxFFmpegInvoke.getInstance().runCommand(command, object : RxFFmpegInvoke.IFFmpegListener {}) == 0
    }
}
