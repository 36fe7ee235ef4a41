/*
 * Caches parsed markdown render states per chat message in an LRU cache that holds up to 32
 * entries and evicts the least recently used one. Every public method is synchronized on the
 * instance, so lookups, stores, removals and clearing from different threads do not interleave.
 */
package cn.obbenix.smart_robot.ui.weights

import android.util.LruCache
import answer.MessageDirection
import answer.MessageType
import answer.SmartAnswerResult

internal class MarkdownRenderCache {

    private val cache = LruCache<MessageKey, MarkdownRenderState>(MAX_CACHE_ENTRIES)

    @Synchronized
    fun clearCache() {
        cache.evictAll()
    }

    @Synchronized
    fun getRenderState(message: SmartAnswerResult): MarkdownRenderState? = cache.get(toKey(message))

    @Synchronized
    fun putRenderState(message: SmartAnswerResult, state: MarkdownRenderState) {
        cache.put(toKey(message), state)
    }

    @Synchronized
    fun removeRenderState(message: SmartAnswerResult) {
        cache.remove(toKey(message))
    }

    private fun toKey(message: SmartAnswerResult): MessageKey {
        return MessageKey(
            messageId = message.messageId,
            direction = message.direct,
            type = message.msgType
        )
    }

    /**
     * The key combines id, direction and type, so two messages that share an id but differ in
     * direction or type get separate entries.
     */
    private data class MessageKey(
        val messageId: String,
        val direction: MessageDirection,
        val type: MessageType
    )

    private companion object {
        const val MAX_CACHE_ENTRIES = 32
    }
}
