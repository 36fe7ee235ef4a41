/*
 * Looks up OssEngineService from the service locator on every call, possibly returning null.
 */
package cn.obbenix.community.models

import cn.obbenix.services.ServiceLocator
import cn.obbenix.oss_services.OssEngineService

val ServiceManagerProvider: () -> OssEngineService? = {
    ServiceLocator.getInstance().getService(OssEngineService::class.java)
}
