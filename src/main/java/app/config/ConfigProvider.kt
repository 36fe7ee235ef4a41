/*
 * Exposes one read-only AppConfig value through any implementing provider.
 */
package app.config

import cn.obbenix.services.AppConfig

interface ConfigProvider {
    val config: AppConfig
}
