package cn.obbenix.camerax.providerservices

import cn.obbenix.camerax_services.CameraXService

/** Hands out the camera module's service, an interface with no members. */
object CameraXServiceProvider {

    @JvmStatic
    fun create(): CameraXService = object : CameraXService {}
}
