/*
 * Maps each ExtractorType to an extractor, using the combined fallback extractor by default.
 */
package cn.obbenix.smart_robot.ui.weights

object VideoFrameExtractorFactory {

    val defaultType: ExtractorType = ExtractorType.COMBINED

    /**
     * Every call builds a new instance, and the exhaustive when covers every type.
     */
    fun create(type: ExtractorType = defaultType): VideoFrameExtractor =
        when (type) {
            ExtractorType.COMBINED -> FallbackCoverExtractor()
            ExtractorType.MEDIA_METADATA_RETRIEVER -> MediaMetadataFrameExtractor()
            ExtractorType.FFMPEG -> FfmpegCoverExtractor()
        }
}
