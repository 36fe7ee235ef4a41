/*
 * Looks up the OSS engine service again each time it is invoked.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.services.ServiceLocator
import cn.obbenix.oss_services.OssEngineService

val ServiceProvider = { ServiceLocator.getInstance().getService(OssEngineService::class.java) }
