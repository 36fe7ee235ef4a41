/*
 * Grabs the sync frame nearest the start of a video, writes it as a JPEG at quality 90 through
 * CompressedFileWriter, and reports success together with the duration. Reading the duration and
 * the frame is wrapped in runCatching, so those failures give 0 or no frame. A failure in
 * setDataSource still propagates, after finally has released the retriever.
 */
package cn.obbenix.smart_robot.ui.weights

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.File
import java.io.IOException

/**
 * Media metadata frame extractor built on [MediaMetadataRetriever].
 */
internal class MediaMetadataFrameExtractor(
    private val jpegWriter: CompressedFileWriter = CompressedFileWriter()
) : VideoFrameResultExtractor {

    @Throws(IOException::class)
    override fun extractResult(videoUrl: String, outputFile: File): VideoFrameExtractionResult {
        val retriever = MediaMetadataRetriever()
        // Declared outside try so finally can recycle it; it stays null when no frame was decoded.
        var bitmap: Bitmap? = null
        return try {
            retriever.setDataSource(videoUrl, emptyMap<String, String>())

            // A missing or non-numeric duration becomes 0L.
            val duration = runCatching {
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            }.getOrNull() ?: 0L

            val frame = runCatching { retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) }
                .getOrNull()

            if (frame == null) {
                VideoFrameExtractionResult(false, duration)
            } else {
                bitmap = frame
                // A failed write yields false but keeps the duration already read.
                val frameExtracted = runCatching {
                    jpegWriter.writeCompressed(outputFile) { stream ->
                        frame.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                    }
                }.getOrDefault(false)
                VideoFrameExtractionResult(frameExtracted, duration)
            }
        } finally {
            // Recycling happens only after compression has finished, and the retriever is released
            // on every path.
            bitmap?.recycle()
            retriever.release()
        }
    }

    companion object
}
