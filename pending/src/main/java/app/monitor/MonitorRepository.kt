/*
 * Exposes stored Monitor rows as a Flow, passing "reported = $0" bound to false and "createdTime"
 * with DESCENDING into the query chain.
 */
package app.monitor

import cn.obbenix.device_monitor.UrgeReminder
import cn.obbenix.device_monitor.pojo.Monitor
import app.collection.f_2
import fq.g_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import tp.i

object MonitorRepository {

    fun getBoxStore(): i? {
        return try {
            UrgeReminder.getDatabase()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getUnreportedMonitors(): Flow<f_2<Monitor>> {
        // A failed database lookup or any null step in the chain yields emptyFlow, so callers
        // never receive null.
        return getBoxStore()
            ?.c(Monitor::class, "reported = $0", false)
            ?.u("createdTime", g_2.DESCENDING)
            ?.b()
            ?.a()
            ?.let { kotlinx.coroutines.flow.i.S(it, 500) }
            ?: emptyFlow()
    }
}
