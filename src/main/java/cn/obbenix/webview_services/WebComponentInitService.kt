package cn.obbenix.webview_services

import android.content.Context
import androidx.annotation.Keep

@Keep
interface WebComponentInitService {
    fun initWebEngine(context: Context)
    fun initFileBrowse(context: Context)
}
