package cn.obbenix.startup_services

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import okhttp3.Interceptor

@Keep
interface StartUpService {
    fun startUp(application: Application)
    fun init(application: Application)
    fun getProcessName(context: Context): String?

    /** Interceptors for the SSE (event-stream) clients. */
    fun getSSEInterceptors(): List<Interceptor>
}
