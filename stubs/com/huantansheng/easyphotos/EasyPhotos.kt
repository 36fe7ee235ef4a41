// Stand-in for EasyPhotos (com.huantansheng.easyphotos, served only from JitPack): the photo album
// picker. Its album lists the images the device's media store holds, by name; the one the user taps
// is handed back (uncropped, so its crop path is the photo's own). Backing out of the album, or an
// empty album, ends in SelectCallback.onCancel. It offers no camera entry and no multiple choice.
package com.huantansheng.easyphotos

import android.app.AlertDialog
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.engine.ImageEngine
import com.huantansheng.easyphotos.models.album.entity.Photo

object EasyPhotos {
    @JvmStatic
    fun createAlbum(activity: FragmentActivity, isShowCamera: Boolean, imageEngine: ImageEngine) = AlbumBuilder(activity)

    class AlbumBuilder(private val activity: FragmentActivity) {
        fun isCrop(crop: Boolean) = this
        fun setCount(count: Int) = this
        fun filter(vararg types: String) = this
        fun setPuzzleMenu(show: Boolean) = this
        fun setCleanMenu(show: Boolean) = this
        fun setFreeStyleCropEnabled(enabled: Boolean) = this
        fun enableSingleCheckedBack(enabled: Boolean) = this

        fun start(callback: SelectCallback) {
            val columns = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME)
            val photos = activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)?.use { c ->
                generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow(columns[0])) to c.getString(c.getColumnIndexOrThrow(columns[1])) else null }.toList()
            }.orEmpty()
            if (photos.isEmpty()) return callback.onCancel()
            AlertDialog.Builder(activity).setItems(photos.map { it.second }.toTypedArray()) { _, which ->
                val path = photos[which].first
                callback.onResult(arrayListOf(Photo(path, path)), arrayListOf(path), false)
            }.setOnCancelListener { callback.onCancel() }.show()
        }
    }
}
