/*
 * Asks commRepositoryService for the upgrade APK info of the host activity, or returns null
 * without a request when no service exists.
 */
package cn.obbenix.app.login.models

import androidx.appcompat.app.AppCompatActivity

/**
 * UpgradeInfo取得器
 *
 * @param viewModel 视图模型引用
 * @param host 主机Activity引用
 */
class UpgradeInfoFetcher(
    private val viewModel: LoginViewModelV2,
    private val host: AppCompatActivity,
) {
    suspend operator fun invoke(): String? {
        val repo = viewModel.commRepositoryService ?: return null
        // 第二个参数使用默认值
        return repo.getUpgradeApkInfo(
            host
        )
    }
}
