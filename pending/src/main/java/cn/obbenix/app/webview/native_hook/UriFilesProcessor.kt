/*
 * Rejects an empty URI list or one over maxCount, then imports each URI through the bridge as a
 * temporary file and collects its info map. If any step throws, it deletes the temp files recorded
 * so far plus the bridge's active files, then rethrows cancellation or returns an error response.
 */
package cn.obbenix.app.webview.native_hook

import android.net.Uri
import java.util.concurrent.CancellationException

/**
 * 协程内异步辅助类，逐个将 URI 转为文件并生成文件信息。
 * 构造函数接受数据，invoke() 为异步执行入口。
 *
 * @param uris 待处理的 URI 列表
 * @param maxCount 最大文件数限制
 * @param bridge NativeMediaBridge 实例提供文件操作能力
 */
class UriFilesProcessor(
    private val uris: List<Uri>,
    private val maxCount: Int,
    private val bridge: NativeMediaBridge
) {
    suspend operator fun invoke(): Map<String, Any> {
        if (uris.isEmpty()) {
            return NativeMediaBridge.errorResponse("未获取到文件")
        }
        // With maxCount 9, ten URIs return the error before any file is imported.
        if (uris.size > maxCount) {
            return NativeMediaBridge.errorResponse("最多选择${maxCount}个文件")
        }
        val documentInfos = mutableListOf<Map<String, Any>>()
        try {
            for (uri in uris) {
                val tempFile = bridge.importDocumentOf(uri)
                val info = bridge.buildDocumentInfoOf(tempFile)
                bridge.untrackOf(tempFile)
                documentInfos.add(info)
            }
        } catch (e: Exception) {
            // Cleanup finds each file only through its "tempFilePath" entry, so maps without that
            // key leave their file behind.
            for (info in documentInfos) {
                val tempPath = info["tempFilePath"] as? String
                if (tempPath != null) {
                    bridge.deleteMedia(tempPath)
                }
            }
            bridge.deleteActiveFilesOf()
            // Rethrowing keeps coroutine cancellation propagating instead of being turned into an
            // ordinary error result.
            if (e is CancellationException) {
                throw e
            }
            return NativeMediaBridge.errorResponse(e.message ?: "文件处理失败")
        }
        return NativeMediaBridge.successResponse(documentInfos)
    }
}
