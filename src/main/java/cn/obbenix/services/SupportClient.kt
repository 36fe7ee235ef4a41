package cn.obbenix.services

import config.ServerConfig

/** Whether this client can reach the back-end's application service: it has an API host to ask. */
object SupportClient {
    fun isSupported(): Boolean = ServerConfig.apiHost().isNotBlank()
}
