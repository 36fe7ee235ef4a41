/*
 * A bottom sheet for opening a web address and clearing web data on the device. The h5Type
 * argument, set through newInstance, picks the path. With "h5", any address goes through
 * RouteDispatcher and the setting button is shown. With any other value, only addresses starting
 * with "http" open the native WebView activity. QR results arrive on the "onQrResult" event and
 * fill the input. Two buttons delete web state: one clears cookies, the WebView cache and old
 * files under app_webview; the other removes the h5/offline folder.
 */
package cn.obbenix.startup.tools

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.view.isVisible
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseApp
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.common_services.CommRepositoryService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.StartupWebkitDialogBinding
import eventbus.AppEventBus
import java.io.File
import java.io.IOException
import com.zenletor.core.ext.throttleClicks as onIntervalClick
import utils.ToastUtils

class WebKitDialog : BaseBottomSheetDialogFragment<StartupWebkitDialogBinding>() {

    override val layout: Int = R.layout.startup_webkit_dialog

    /**
     * Falls back to "x5" when no argument is present; any value other than "h5" takes the native
     * WebView path.
     */
    val h5Type: String? by lazy { getStringArgument("h5Type", "x5") }
    private val commService: CommRepositoryService? by lazy {
        ServiceLocator.getInstance().getService(CommRepositoryService::class.java)
    }


    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Observed with the fragment as lifecycle owner; fills the input with whatever text the
        // scanner started by readQrScan posts.
        AppEventBus.get<String>("onQrResult").observe(this) {
            binding.qrInput.setText(it)
        }
        binding.qrInput.postDelayed({
            binding.qrInput.requestFocus()
            showSoftInput(binding.qrInput)
        }, 100)
        if (h5Type == "h5") {
            binding.startX5Setting.isVisible = true
        } else {
            binding.startX5Setting.isVisible = false
        }
        binding.apply {
            binding.sureBt.onIntervalClick {
                var address = qrInput.text.toString()
                // An empty input falls back to a fixed default URL, so confirm always has an
                // address.
                if (address.isEmpty()) {
                    address = "https://www.baidu.com/"
                }
                if (h5Type == "h5") {
                    RouteDispatcher.getInstance().route(requireContext(), address)
                } else {
                    // The prefix check also admits "https"; other input shows a toast and returns
                    // before dismiss, leaving the dialog open for correction.
                    if (address.startsWith("http")) {
                        ServiceLocator.getInstance().navigate(
                            "/webview/NativeWebViewActivity",
                            context
                        ) {
                            it.withString("url", address)
                            it.withBoolean("needTitleBar", true)
                        }
                    } else {
                        ToastUtils.show("输入地址有误")
                        return@onIntervalClick
                    }
                }
                dismiss()
            }
            scanQr.onIntervalClick {
                commService?.readQrScan(requireActivity())
            }
            // Only visible in "h5" mode; opens a fixed settings URL in the web route, then closes.
            startX5Setting.onIntervalClick {
                ServiceLocator.getInstance().navigate("/webview/web", requireContext()) {
                    it.withString("url", "https://debugtbs.qq.com")
                    it.withBoolean("needTitleBar", true)
                }
                dismiss()
            }
            clearCache.onIntervalClick {
                // Clearing runs on the click thread between showLoading and hideLoading; any
                // exception hides the loader and reports failure instead of crashing.
                showLoading()
                try {
                    clearWebCache(requireContext())
                } catch (e: Exception) {
                    hideLoading()
                    ToastUtils.show("清除失败")
                    return@onIntervalClick
                }
                hideLoading()
                ToastUtils.show("清除成功")
            }
            clearOfflinePackage.onIntervalClick {
                showLoading()
                val result = try {
                    // The result is the Boolean from deleteRecursively, so a partly failed
                    // deletion reports failure.
                    File("${BaseApp.instance.filesDir.path}/h5/offline").deleteRecursively()
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
                hideLoading()
                if (result) {
                    ToastUtils.show("清除成功")
                } else {
                    ToastUtils.show("清除失败")
                }
            }
        }
    }

    fun clearWebCache(
        context: Context
    ) {
        val cookieManager = CookieManager.getInstance()
        // A null callback means completion is not awaited.
        cookieManager.removeAllCookies(null)
        // A throwaway WebView is built only to call clearCache(true), which also drops disk cache
        // files, and is then destroyed.
        val webView = WebView(context)
        webView.clearCache(true)
        webView.destroy()
        // The folder sits next to cacheDir. Passing the current time as the cutoff removes every
        // file modified before this call.
        val webCacheDir = File("${context.cacheDir.parent ?: ""}/app_webview")
        deleteOldFiles(webCacheDir, System.currentTimeMillis())
    }

    // Recursively deletes files modified before lastModified; returns how many were deleted.
    fun deleteOldFiles(fileOrDirectory: File?, lastModified: Long): Int {
        var deletedFilesCount = 0
        // A null file, a non-directory or a failed listFiles all yield 0.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory) {
            val files = fileOrDirectory.listFiles()
            if (files != null) {
                for (child in files) {
                    // Children are handled first, because File.delete fails on a non-empty
                    // directory. For example, a directory holding one old file gets 1 from
                    // recursion, then itself counts as 2 if it is old and now empty.
                    if (child.isDirectory) {
                        deletedFilesCount += deleteOldFiles(child, lastModified)
                    }
                    if (child.lastModified() < lastModified) {
                        if (child.delete()) {
                            deletedFilesCount++
                        }
                    }
                }
            }
        }
        return deletedFilesCount
    }

    companion object {
        /**
         * Use this instead of the constructor so h5Type is present in arguments when the lazy
         * property reads it.
         */
        fun newInstance(h5Type: String): WebKitDialog {
            val webKitDialog = WebKitDialog()
            val bundle = Bundle()
            bundle.putString("h5Type", h5Type)
            webKitDialog.arguments = bundle
            return webKitDialog
        }
    }
}
