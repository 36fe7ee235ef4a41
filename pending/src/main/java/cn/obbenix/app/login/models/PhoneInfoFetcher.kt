/*
 * Fetches the raw phone-info string through shanYanService for the host activity, or returns null
 * when the view model holds no service.
 */
package cn.obbenix.app.login.models

import androidx.fragment.app.FragmentActivity

/**
 * 手机信息取得器
 *
 * @param viewModel 视图模型引用
 * @param fragmentActivity 宿主Activity引用
 */
class PhoneInfoFetcher(
    private val viewModel: LoginViewModelV2,
    private val fragmentActivity: FragmentActivity,
) {
    suspend operator fun invoke(): String? {
        val service = viewModel.shanYanService ?: return null
        return service.getPhoneInfo(fragmentActivity)
    }
}
