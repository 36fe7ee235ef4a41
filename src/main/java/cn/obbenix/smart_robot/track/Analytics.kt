package cn.obbenix.smart_robot.track

import cn.obbenix.growingio_services.GrowingioInitService
import cn.obbenix.services.ServiceLocator

/** The assistant's tracked events, sent through the GrowingIO service when one is built. */
object Analytics {
    fun trackFollowUp(content: String) =
        ServiceLocator.getInstance().getService(GrowingioInitService::class.java)?.track("welmetra_follow_up", mapOf("content" to content))
}
