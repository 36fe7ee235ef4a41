package cn.obbenix.smart_robot

import cn.obbenix.growingio_services.GrowingioInitService
import cn.obbenix.services.ServiceLocator

/** The assistant's analytics events. */
internal object Analytics {
    /** The assistant was opened from [page]. */
    fun reportEntry(page: String) {
        ServiceLocator.getInstance().getService(GrowingioInitService::class.java)?.track("smartRobotEntry", mapOf("page" to page))
    }
}
