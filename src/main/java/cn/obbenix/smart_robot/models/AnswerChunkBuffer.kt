/*
 * Buffers streamed answer text and returns it as newline-terminated blocks. append drains whole
 * lines only while enough unread text is waiting, flush returns every remaining line plus any
 * unterminated tail, and clear resets everything. Text is never removed before clear, so
 * getBufferedText gives the whole answer so far.
 */
package cn.obbenix.smart_robot.models

/**
 * 累积上游 chunk 文本，按换行符（或流结束时）切出文本块。
 *
 * 原始流可能会把一行 Markdown 拆成多段 chunk。切出的文本块会保留换行符。
 */
internal class AnswerChunkBuffer(
    private val minBufferedCharacters: Int = StreamConfig.batchSize,
) {
    init {
        require(minBufferedCharacters > 0)
    }

    private val buffer = StringBuilder()
    /**
     * Offset of the first character not yet emitted; everything before it was already returned in
     * an Update.
     */
    private var cursor = 0
    private var firstBlockEmitted = false

    data class Update(
        val appendedContent: String,
        val isFirstBlock: Boolean,
    )

    /**
     * 添加一个上游 chunk，并返回当前可以切出的完整行。
     */
    @Synchronized
    fun append(chunk: String): List<Update> {
        if (chunk.isEmpty()) return emptyList()
        buffer.append(chunk)
        return drainReady()
    }

    fun collectNewlineUpdates(): List<Update> {
        val updates = mutableListOf<Update>()
        var index = cursor
        while (index < buffer.length) {
            if (buffer[index] == '\n') {
                updates += takeUpdate(index + 1)
            }
            index++
        }
        if (cursor < buffer.length) {
            updates += takeUpdate(buffer.length)
        }
        return updates
    }

    /**
     * 只在缓冲区里已经积累了足够字符时，才处理已完成的 Markdown 行。
     */
    fun drainReady(): List<Update> {
        val updates = mutableListOf<Update>()
        while (true) {
            val unreadLength = buffer.length - cursor
            // The threshold is checked again after each cut. With a minimum of 100 and 120 unread
            // characters that hold newlines at offsets 10 and 60, blocks of 11 and 50 characters
            // are cut and 59 characters stay buffered.
            if (unreadLength < minBufferedCharacters) break

            val newlineIndex = buffer.indexOf('\n', startIndex = cursor)
            if (newlineIndex < 0) break
            updates += takeUpdate(newlineIndex + 1)
        }
        return updates
    }

    private fun takeUpdate(endExclusive: Int): Update {
        val content = buffer.substring(cursor, endExclusive)
        // isFirstBlock is true only for the first block after construction or clear.
        val update = Update(content, !firstBlockEmitted)
        cursor = endExclusive
        firstBlockEmitted = true
        return update
    }

    @Synchronized
    fun getBufferedText(): String = buffer.toString()

    /**
     * 将缓冲尾部内容作为最终分块刷出。
     */
    @Synchronized
    fun flush(): List<Update> = collectNewlineUpdates()

    @Synchronized
    fun isEmpty(): Boolean = buffer.isEmpty()

    @Synchronized
    fun clear() {
        buffer.clear()
        cursor = 0
        firstBlockEmitted = false
    }
}
