package cn.obbenix.app.webview.native_hook

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import rq.h

/**
 * 协程内异步辅助类，并行执行全部条目的处理任务。
 * 构造函数接受数据和 Semaphore，invoke() 为异步执行入口。
 *
 * @param items 待处理的条目列表
 * @param semaphore 用于控制并发数的信号量
 * @param bridge NativeMediaBridge 实例提供处理能力
 * @param bizScene 业务场景标识
 * @param appCode 应用代码
 * @param expiration 过期时间
 */
class ParallelItemsProcessor(
    private val items: List<NativeMediaBridge.UploadItem>,
    private val semaphore: h,
    private val bridge: NativeMediaBridge,
    private val bizScene: String,
    private val appCode: String,
    private val expiration: Int
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope): List<Map<String, Any?>> {
        // Every item starts at once; the semaphore inside each task bounds how many upload
        // together.
        val deferred = items.mapIndexed { index, item ->
            scope.async(Dispatchers.b()) {
                SemaphoreItemProcessor(
                    semaphore, bridge, index, item, bizScene, appCode, expiration
                ).invoke()
            }
        }
        // Results keep item order whatever the finish order; the first failed item makes awaitAll
        // throw.
        return deferred.awaitAll()
    }

    /**
     * 协程内异步辅助类，在 Semaphore 许可保护下处理单个条目。
     * 确保即使处理抛异常，也会释放并发信号量。
     *
     * @param semaphore 用于控制并发数的信号量
     * @param bridge NativeMediaBridge 实例提供处理能力
     * @param index 条目的索引
     * @param item 待处理的条目
     * @param bizScene 业务场景标识
     * @param appCode 应用代码
     * @param expiration 过期时间
     */
    class SemaphoreItemProcessor(
        private val semaphore: h,
        private val bridge: NativeMediaBridge,
        private val index: Int,
        private val item: NativeMediaBridge.UploadItem,
        private val bizScene: String,
        private val appCode: String,
        private val expiration: Int
    ) {
        suspend operator fun invoke(): Map<String, Any?> {
            // Called outside the try, so release runs only after this call has returned.
            semaphore.c()
            try {
                return bridge.uploadItemOf(
                    index, item, bizScene, appCode, expiration
                )
            } finally {
                // In finally, release runs after success, an exception, or cancellation of the
                // upload.
                semaphore.release()
            }
        }
    }
}
