package cn.obbenix.startup.viewmodel

import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import kotlinx.coroutines.launch
import l6.LogEntry
import retrofit2.http.Body
import retrofit2.http.POST
import utils.ToastUtils

/**
 * The HTTP log kit's upload: a log's cURL sent to the back-end. No path in the tree names where
 * it goes (the kit says a DingTalk group), so `debug/httpLog/upload` is made up.
 */
class LogsViewModel : BaseViewModel() {

    interface HttpLogApi {
        @POST("debug/httpLog/upload")
        suspend fun upload(@Body body: Map<String, String>): HttpResponse<Any>
    }

    private val api by lazy { NetworkHelper.default.create(HttpLogApi::class.java) }

    fun upload(log: LogEntry) {
        viewModelScope.launch {
            val sent = runCatching { api.upload(mapOf("curl" to log.curl())).isSuccessful }.getOrDefault(false)
            ToastUtils.show(if (sent) "上传成功" else "上传失败")
        }
    }
}
