// Stand-in for EasyPhotos (com.huantansheng.easyphotos, served only from JitPack): the photo album
// picker. Its album lists the device's photos; this host has none, so the album closes as a user
// backing out of an empty album would, through SelectCallback.onCancel.
package com.huantansheng.easyphotos

import androidx.fragment.app.FragmentActivity
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.engine.ImageEngine

object EasyPhotos {
    @JvmStatic
    fun createAlbum(activity: FragmentActivity, isShowCamera: Boolean, imageEngine: ImageEngine) = AlbumBuilder()

    class AlbumBuilder {
        fun isCrop(crop: Boolean) = this
        fun setCount(count: Int) = this
        fun filter(vararg types: String) = this
        fun setPuzzleMenu(show: Boolean) = this
        fun setCleanMenu(show: Boolean) = this
        fun setFreeStyleCropEnabled(enabled: Boolean) = this
        fun enableSingleCheckedBack(enabled: Boolean) = this
        fun start(callback: SelectCallback) = callback.onCancel()
    }
}
