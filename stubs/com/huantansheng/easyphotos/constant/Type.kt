// Stand-in for EasyPhotos (see EasyPhotos).
package com.huantansheng.easyphotos.constant

object Type {
    @JvmStatic
    fun image() = arrayOf("image")
}
