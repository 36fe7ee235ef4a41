package cn.obbenix.smart_robot.ui.weights

/**
 * Resolver for media URLs given directly in the markdown (anything that is not a video URL).
 */
class MarkdownProvidedResolver : MediaResolver {

    val sourceType: ApiSource = ApiSource.MARKDOWN_PROVIDED

    override fun canHandle(request: VideoCoverRequest): Boolean {
        // Any URL that isn't a video URL is returned as-is as an image.
        return !UrlTypeChecker.isVideoUrl(request.sourceUrl)
    }

    override suspend fun resolve(request: VideoCoverRequest): MediaSource = MediaSource.Image(request.sourceUrl)
}
