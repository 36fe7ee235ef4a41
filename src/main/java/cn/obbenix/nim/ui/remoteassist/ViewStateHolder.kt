package cn.obbenix.nim.ui.remoteassist

/**
 * What the caller's page shows of one request's shared screen: waiting for it, a first frame
 * decoded (loading), or rendered (viewing, timed from then).
 */
class ViewStateHolder {
    enum class ViewState { WAITING, LOADING, VIEWING }

    private var requestId: String? = null
    private var state = ViewState.WAITING
    private var startTime: Long? = null
    private var lastActiveTime: Long? = null

    /** A page on another request starts over; waiting for the share is timed from its first update. */
    fun update(requestId: String?, waitingForShare: Boolean, now: Long) {
        if (requestId != this.requestId) {
            reset()
            this.requestId = requestId
        }
        if (waitingForShare && lastActiveTime == null) lastActiveTime = now
    }

    fun onFrameDecoded(requestId: String, width: Int, height: Int) {
        if (requestId == this.requestId && state == ViewState.WAITING && width > 0 && height > 0) state = ViewState.LOADING
    }

    fun onFrameRendered(requestId: String, now: Long) {
        if (requestId != this.requestId || state == ViewState.VIEWING) return
        state = ViewState.VIEWING
        startTime = now
    }

    /** The share stopped: back to waiting for it. */
    fun clearRequest(requestId: String) {
        if (requestId == this.requestId) clear()
    }

    fun reset() {
        requestId = null
        clear()
    }

    private fun clear() {
        state = ViewState.WAITING
        startTime = null
        lastActiveTime = null
    }

    fun state() = state
    fun startTime() = startTime
    fun lastActiveTime() = lastActiveTime
}
