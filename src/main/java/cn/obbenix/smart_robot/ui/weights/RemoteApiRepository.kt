/*
 * Resolves a video cover through RemoteApi, handling only requests whose source URL is a video
 * URL.
 */
package cn.obbenix.smart_robot.ui.weights

/** 通过远程接口解析视频封面地址。 */
class RemoteApiRepository(
    private val api: RemoteApi
) : MediaResolver {

    val source: ApiSource = ApiSource.REMOTE_API

    override fun canHandle(request: VideoCoverRequest): Boolean = UrlTypeChecker.isVideoUrl(request.sourceUrl)

    /**
     * Any exception or blank result gives null; otherwise the URL is wrapped as an image source.
     */
    override suspend fun resolve(request: VideoCoverRequest): MediaSource? =
        runCatching { api.fetchCoverUrl(request.sourceUrl) }.getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { MediaSource.Image(it) }
}
