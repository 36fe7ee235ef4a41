package track

import cn.obbenix.growingio_services.GrowingioInitService
import cn.obbenix.services.ServiceLocator

/** Analytics: properties of the signed-in user, sent with the events that follow. */
object EventTracker {
    fun setUserProperties(properties: Map<String, Any>) {
        ServiceLocator.getInstance().getService(GrowingioInitService::class.java)?.setPeopleVariable(properties)
    }
}

/** Analytics: who the events that follow are from. */
object UserTracker {
    fun setUserId(userId: String) = EventTracker.setUserProperties(mapOf("user_id" to userId))
}
