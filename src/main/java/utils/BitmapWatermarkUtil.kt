package utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

object BitmapWatermarkUtil {
    /** Draws [watermark] onto [target] with its top-left corner at ([x], [y]). */
    fun drawWatermark(watermark: Bitmap, target: Bitmap, x: Int, y: Int) {
        Canvas(target).drawBitmap(watermark, x.toFloat(), y.toFloat(), null)
    }

    /**
     * Turns a captured [bitmap] upright by [rotation] degrees. [isBackCamera] is the camera's flag,
     * true while the front lens is on: that picture is mirrored back.
     */
    fun rotate(rotation: Int, bitmap: Bitmap, isBackCamera: Boolean): Bitmap {
        val matrix = Matrix().apply {
            postRotate(rotation.toFloat())
            if (isBackCamera) postScale(-1f, 1f)
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
