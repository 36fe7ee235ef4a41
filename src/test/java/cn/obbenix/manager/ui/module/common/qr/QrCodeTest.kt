package cn.obbenix.manager.ui.module.common.qr

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QrCodeTest {

    /** The page shows its title and a QR code that reads back as the text it was given. */
    @Test
    fun rendersTheTextAsAQrCode() {
        signedInWithTwoIdentities()
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), QrCodeActivity::class.java.name)
            .putExtra("title", "我的二维码").putExtra("qrInfo", "https://example.invalid/team/302")
        val page = AppHost.start(intent) as QrCodeActivity
        val b = page.getBinding()!!
        assertEquals("我的二维码", b.titleBar.centerTextView.text.toString())
        assertEquals(View.VISIBLE, b.clQr.visibility)
        val bitmap = (b.ivQr.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals("https://example.invalid/team/302", read.text)
        assertEquals(Color.WHITE, bitmap.getPixel(0, 0))
    }
}
