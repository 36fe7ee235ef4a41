package cn.obbenix.smart_robot.models

/**
 * 流式渲染配置。
 *
 * - [delayMs] 延迟时长（毫秒）。
 * - [batchSize] 分块前缓冲区至少需要积累的字符数。
 * - [mockEnabled] 是否启用模拟流。
 */
internal object StreamConfig {
    /**
     * These values may be changed and read from different threads. batchSize is read only when an
     * AnswerChunkBuffer is constructed.
     */
    @Volatile
    var delayMs: Long = 350L

    @Volatile
    var batchSize: Int = 100

    @Volatile
    var mockEnabled: Boolean = true
}
