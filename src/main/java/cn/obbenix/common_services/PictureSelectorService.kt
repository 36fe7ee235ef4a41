package cn.obbenix.common_services

import android.app.Activity
import androidx.annotation.Keep

@Keep
interface PictureSelectorService {
    fun takePhoto(activity: Activity, onResult: (paths: List<String>) -> Unit)
    fun pickImages(activity: Activity, maxSelectNum: Int, onResult: (paths: List<String>) -> Unit)
    fun previewImages(activity: Activity, pathList: List<String>, initIndex: Int, isSupportDownload: Boolean)
}
