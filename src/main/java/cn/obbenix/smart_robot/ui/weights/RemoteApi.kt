package cn.obbenix.smart_robot.ui.weights

/** A back-end that gives a video's cover image URL ([RemoteApiRepository]); none is registered. */
interface RemoteApi : CoverMarker {
    suspend fun fetchCoverUrl(videoUrl: String): String?
}
