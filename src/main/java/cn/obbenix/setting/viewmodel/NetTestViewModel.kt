package cn.obbenix.setting.viewmodel

import android.net.ConnectivityManager
import androidx.core.content.getSystemService
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseViewModel
import config.ServerConfig
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** One check: [loading] until it has run, then whether it passed and what it found. */
data class NetTestItemData(val title: String, val message: String? = null, val success: Boolean? = null, val loading: Boolean? = true)

data class State(val items: List<NetTestItemData> = emptyList())

sealed class Effect {
    data class Render(val state: State) : Effect()
}

/** 网络检测: the device's connection, then the app's server, each shown as it finishes. */
class NetTestViewModel : BaseViewModel(), ContainerHost<State, Effect> {

    override val container = container<State, Effect>(State())

    fun load() = intent {
        reduce { State(listOf(NetTestItemData(NETWORK), NetTestItemData(SERVER))) }
        val network = withContext(Dispatchers.IO) { checkNetwork() }
        reduce { state.copy(items = listOf(network, state.items[1])) }
        val server = withContext(Dispatchers.IO) { checkServer() }
        reduce { state.copy(items = listOf(state.items[0], server)) }
    }

    private fun checkNetwork(): NetTestItemData {
        val info = BaseApp.instance.getSystemService<ConnectivityManager>()?.activeNetworkInfo
        return if (info?.isConnected == true) NetTestItemData(NETWORK, "已连接（${info.typeName}）", true, false)
        else NetTestItemData(NETWORK, "未连接", false, false)
    }

    /** Any HTTP answer means the server is reached. */
    private fun checkServer(): NetTestItemData = try {
        val start = System.currentTimeMillis()
        val connection = URL(ServerConfig.apiHost()).openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        val code = try {
            connection.responseCode
        } finally {
            connection.disconnect()
        }
        NetTestItemData(SERVER, "可访问（HTTP $code，${System.currentTimeMillis() - start} ms）", true, false)
    } catch (e: Exception) {
        NetTestItemData(SERVER, "无法访问：${e.message}", false, false)
    }

    private companion object {
        const val NETWORK = "网络连接"
        const val SERVER = "服务器连接"
    }
}
