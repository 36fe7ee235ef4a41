package cn.obbenix.smart_robot.ui.weights

/** How [VideoFrameExtractorFactory] takes a video's first frame. */
enum class ExtractorType {
    COMBINED,
    MEDIA_METADATA_RETRIEVER,
    FFMPEG,
}
