/*
 * Supplies the startup configuration service as a new StartUpConfigImpl.
 */
package app.startup

import cn.obbenix.startup_services.StartUpConfigService

fun createStartUpConfig(): StartUpConfigService = StartUpConfigImpl()
