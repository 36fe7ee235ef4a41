/*
 * Resolves requests whose source URL looks like a video into a VideoFrame media source built from
 * that same URL, tagged as LOCAL_FIRST_FRAME.
 */
package cn.obbenix.smart_robot.ui.weights

internal class LocalFirstFrameSource : MediaResolver {
    val sourceType: ApiSource = ApiSource.LOCAL_FIRST_FRAME

    override fun canHandle(request: VideoCoverRequest): Boolean {
        return UrlTypeChecker.isVideoUrl(request.sourceUrl)
    }

    override suspend fun resolve(request: VideoCoverRequest): MediaSource {
        return MediaSource.VideoFrame(request.sourceUrl)
    }
}
