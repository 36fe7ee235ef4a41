package loading

/**
 * A screen that can show and hide a blocking loading dialog.
 */
interface LoadingDialogs {
    fun showLoading()

    fun hideLoading()
}
