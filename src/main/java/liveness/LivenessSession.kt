package liveness

/**
 * The face capture in progress: when its page was created.
 */
object LivenessSession {
    var pageCreatedAt = 0L
        private set

    fun onPageCreated() {
        pageCreatedAt = System.currentTimeMillis()
    }
}
