/*
 * One mutex shared by every key serializes cache misses; extract's result is only returned, so
 * later findCached calls see it only if extract stores it.
 */
package cn.obbenix.smart_robot.ui.weights

import kotlinx.coroutines.sync.Mutex

class SuspendCoverCache {

    private val mutex: Mutex = Mutex()

    // 先查缓存；未命中时加锁后再查一次，仍未命中才提取
    suspend fun <T> getOrCompute(
        findCached: () -> T?,
        extract: suspend () -> T?
    ): T? {
        findCached()?.let { return it }
        mutex.lock()

        try {
            return findCached() ?: extract()
        } finally {
            mutex.unlock()
        }
    }
}
