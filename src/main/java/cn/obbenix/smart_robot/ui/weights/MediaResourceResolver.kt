/*
 * Turns a source URL into a media source. Non-video URLs become images at once, and video URLs go
 * through the resolvers picked by the strategy, where the first non-null result wins.
 */
package cn.obbenix.smart_robot.ui.weights

/**
 * Central media resolver: markdown-provided URLs are used directly,
 * otherwise the resolvers of the configured strategy are tried in order.
 */
internal class MediaResourceResolver(api: RemoteApi? = null) {

    val markdownResolver = MarkdownProvidedResolver()
    val localResolver = LocalFirstFrameSource()
    val remoteResolver = api?.let { RemoteApiRepository(it) }

    suspend fun resolveUrl(sourceUrl: String): MediaSource? {
        // Blank input returns null before any resolver runs.
        if (sourceUrl.isBlank()) return null

        val request = VideoCoverRequest(sourceUrl = sourceUrl)
        if (markdownResolver.canHandle(request)) {
            return markdownResolver.resolve(request)
        }
        // With the strategy set to LOCAL_FIRST_FRAME this list holds only the local resolver.
        // Under REMOTE_API, the remote resolver, which exists only when an api was given, would be
        // tried before the local one.
        val resolvers =
            when (DEFAULT_STRATEGY) {
                ApiSource.REMOTE_API ->
                    listOfNotNull(
                        remoteResolver,
                        localResolver
                    )

                else -> listOf(localResolver)
            }

        resolvers.forEach { resolver ->
            if (resolver.canHandle(request)) {
                // A null result falls through to the next resolver, and if every resolver fails,
                // null is returned.
                resolver.resolve(request)?.let { return it }
            }
        }
        return null
    }

    private companion object {
        val DEFAULT_STRATEGY = ApiSource.LOCAL_FIRST_FRAME
    }
}
