/*
 * Each create() call builds a fresh OssEngineServiceImpl, so callers share no instance.
 */
package app.oss

import cn.obbenix.oss_services.OssEngineService

object OssEngineServiceProvider {

    fun create(): OssEngineService {
        return OssEngineServiceImpl()
    }
}
