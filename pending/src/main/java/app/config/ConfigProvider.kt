package app.config

import app.settings.AppConfig

/**
 * Implementers expose AppConfig through one read-only property that callers cannot reassign.
 */
interface ConfigProvider {
    val config: AppConfig
}
