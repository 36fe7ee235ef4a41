/*
 * Extracts a video frame into a file by trying a primary strategy that reports a result, then an
 * ffmpeg-based fallback. Any exception from either strategy counts as failure.
 */
package cn.obbenix.smart_robot.ui.weights

import java.io.File

internal class FallbackCoverExtractor(
    private val primaryStrategy: VideoFrameResultExtractor = MediaMetadataFrameExtractor(),
    private val fallbackStrategy: VideoFrameExtractor = FfmpegCoverExtractor()
) : VideoFrameExtractor {
    override fun extractFrame(videoUrl: String, outputFile: File): Boolean {
        // A primary strategy that throws is treated as VideoFrameExtractionResult.EMPTY.
        val primaryResult = runCatching {
            primaryStrategy.extractResult(videoUrl, outputFile)
        }.getOrDefault(VideoFrameExtractionResult.EMPTY)
        if (primaryResult.frameExtracted) return true
        // Only fall back when the primary strategy saw a playable video
        if (primaryResult.durationMs <= 0L) return false
        return runCatching {
            fallbackStrategy.extractFrame(videoUrl, outputFile)
        }.getOrDefault(false)
    }
}
