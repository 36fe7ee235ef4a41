package cn.obbenix.facelib_services

import android.content.Context
import androidx.annotation.Keep

@Keep
interface FaceExpHelperService {
    fun startCollect(context: Context)
}
