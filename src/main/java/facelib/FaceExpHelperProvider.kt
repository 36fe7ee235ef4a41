package facelib

import android.app.Activity
import android.content.Context
import cn.obbenix.camera.camera.CameraActivity
import cn.obbenix.facelib_services.FaceExpHelperService

/** Hands out the face capture: the face SDK's page, answering the asking Activity under request 160. */
object FaceExpHelperProvider {

    @JvmStatic
    fun provideFaceExpHelperService(): FaceExpHelperService = object : FaceExpHelperService {
        override fun startCollect(context: Context) = CameraActivity.takeFace(context as? Activity)
    }
}
