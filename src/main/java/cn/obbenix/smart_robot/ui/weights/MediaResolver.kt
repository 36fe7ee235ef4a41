package cn.obbenix.smart_robot.ui.weights

/**
 * Common abstraction for resolving a renderable media target from a video request.
 */
interface MediaResolver {

    /**
     * Returns the media for the request, or null when it can't be resolved.
     */
    suspend fun resolve(request: VideoCoverRequest): MediaSource?

    /**
     * Whether this resolver can handle the given [request].
     */
    fun canHandle(request: VideoCoverRequest): Boolean
}
