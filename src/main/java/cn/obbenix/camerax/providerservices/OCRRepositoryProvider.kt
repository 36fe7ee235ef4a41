package cn.obbenix.camerax.providerservices

import cn.obbenix.camerax_services.OCRRepositoryService

/** Hands out the camera module's OCR repository service, an interface with no members. */
object OCRRepositoryProvider {

    @JvmStatic
    fun create(): OCRRepositoryService = object : OCRRepositoryService {}
}
