package cn.obbenix.smart_robot.ui.weights

import java.io.File
import java.io.IOException

/**
 * Extractor capable of reporting more detailed information besides the boolean success flag.
 */
interface VideoFrameResultExtractor : VideoFrameExtractor {

    @Throws(IOException::class)
    fun extractResult(videoUrl: String, outputFile: File): VideoFrameExtractionResult

    /**
     * Implementers only write extractResult. This call keeps frameExtracted and drops the
     * duration.
     */
    @Throws(IOException::class)
    override fun extractFrame(videoUrl: String, outputFile: File): Boolean =
        extractResult(videoUrl, outputFile).frameExtracted
}
