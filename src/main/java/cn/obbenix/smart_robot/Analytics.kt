package cn.obbenix.smart_robot

import cn.obbenix.growingio_services.GrowingioInitService
import cn.obbenix.services.ServiceLocator

/** The assistant's analytics events. */
internal object Analytics {
    /** The assistant was opened from [page]. */
    fun reportEntry(page: String) {
        ServiceLocator.getInstance().getService(GrowingioInitService::class.java)?.track("smartRobotEntry", mapOf("page" to page))
    }

    fun trackVideoClick(sessionId: String) = track("smartRobotVideoClick", sessionId)

    fun trackImagePreview(sessionId: String) = track("smartRobotImagePreview", sessionId)

    fun trackReferenceExpand(sessionId: String) = track("smartRobotReferenceExpand", sessionId)

    private fun track(event: String, sessionId: String) =
        ServiceLocator.getInstance().getService(GrowingioInitService::class.java)?.track(event, mapOf("sessionId" to sessionId))
}
