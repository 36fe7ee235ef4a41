package cn.obbenix.base

/**
 * The core ViewModel with loading shown and hidden through its view actions.
 */
abstract class BaseViewModel : com.zenletor.core.viewmodel.BaseViewModel() {
    fun showLoading() = applyLoading()

    fun hideLoading() = applySuccess()
}
