/*
 * Error handler that swallows every throwable and does nothing.
 */
package cn.obbenix.app.login.models

/**
 * Empty错误处理器
 */
class EmptyErrorHandler {
    suspend operator fun invoke(throwable: Throwable) {
        // 忽略异常
    }
}
