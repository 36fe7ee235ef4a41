/*
 * Stand-in for the bertsir QR library's QRUtils (served by no registry this build reaches): the
 * code is encoded for real with ZXing's core, drawn black on white.
 */
package cn.bertsir.zbar.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

class QRUtils private constructor() {

    /** The QR code of [content], [size] pixels square. */
    fun createQRCode(content: String?, size: Int = 500): Bitmap {
        val matrix = QRCodeWriter().encode(content.orEmpty(), BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    companion object {
        private val INSTANCE by lazy { QRUtils() }

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
